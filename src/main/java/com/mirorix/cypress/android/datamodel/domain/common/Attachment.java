package com.mirorix.cypress.android.datamodel.domain.common;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

/**
 * An uploaded document: its type code, the name the user gave it and where the file is served
 * from. A new instance gets a random id; a placeholder that is not yet on the server sets it to
 * null.
 */
public class Attachment extends PrimaryDbObject {
    /**
     * A code of the documents code table, for example "void.check" for a void cheque.
     */
    private String documentType;
    private String userDefinedName;
    private String cdnUrl;
    private String cdnFileName;
    private String thumbnail;
    private boolean setAsDeposit;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getUserDefinedName() {
        return userDefinedName;
    }

    public void setUserDefinedName(String userDefinedName) {
        this.userDefinedName = userDefinedName;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getCdnFileName() {
        return cdnFileName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isSetAsDeposit() {
        return setAsDeposit;
    }

    public void setSetAsDeposit(boolean setAsDeposit) {
        this.setAsDeposit = setAsDeposit;
    }

    /**
     * Identity is the id alone. Two attachments with null ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attachment)) return false;

        Attachment that = (Attachment) o;

        return getId() != null ? getId().equals(that.getId()) : that.getId() == null;
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}
