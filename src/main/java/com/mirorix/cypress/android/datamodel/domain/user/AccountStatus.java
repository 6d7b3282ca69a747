/*
 * Names the three account states; the lowercase constants keep their serialized names lowercase.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum AccountStatus {
    active,suspended,deleted;
}
