/*
 * Persistent password-reset record tying a code to a user id, with a validUntil long and an
 * optional User object. Equality and hash use only code and userId, so the inherited id,
 * validUntil and user play no part in them.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

import com.mirorix.cypress.android.datamodel.domain.user.User;
import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

public class PasswordReset extends RelatedDbObject {
  private String userId;
  private String code;
  private long validUntil;
  private User user;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public long getValidUntil() {
    return validUntil;
  }

  public void setValidUntil(long validUntil) {
    this.validUntil = validUntil;
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PasswordReset)) return false;

    PasswordReset that = (PasswordReset) o;

    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) return false;
    return getUserId() != null ? getUserId().equals(that.getUserId()) : that.getUserId() == null;

  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier mix: the code hash times 31 plus the userId hash, with each null part
    // counting as 0, which matches the null handling in equals.
    int result = getCode() != null ? getCode().hashCode() : 0;
    result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    return result;
  }
}
