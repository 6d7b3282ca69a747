/*
 * Plain holder of one document's upload inputs. No setter checks or converts its argument, every
 * field stays null until set, and the getters return the stored references as they are.
 */
package com.mirorix.cypress.android.fileupload.dto;

import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.UserContext;

import java.io.File;

/**
 * Carries everything AddDocumentPresenter needs to build the upload request of one document.
 */
public class AddDocumentDTO {
    private String documentTitle;
    private String documentType;
    private String documentNameWithExtension;
    private String filePath;
    /**
     * The application object itself is carried here, not a copy, so the presenter can reach
     * application state through the DTO.
     */
    private Go99Application globalVariable;
    /**
     * Passed along with the rest, so that whoever builds the request can read the session from
     * this one object.
     */
    private UserContext userContext;
    /**
     * "true", "false" or null; null sends no setAsDeposit header.
     */
    private String setAsDepositFlag;
    /**
     * Set independently of filePath; changing one does not update the other, so callers must keep
     * the two consistent themselves.
     */
    private File fileToUpload;

    public String getDocumentTitle() {
        return documentTitle;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentNameWithExtension() {
        return documentNameWithExtension;
    }

    public void setDocumentNameWithExtension(String documentNameWithExtension) {
        this.documentNameWithExtension = documentNameWithExtension;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Go99Application getGlobalVariable() {
        return globalVariable;
    }

    public void setGlobalVariable(Go99Application globalVariable) {
        this.globalVariable = globalVariable;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }

    public String getSetAsDepositFlag() {
        return setAsDepositFlag;
    }

    /**
     * Stores the string exactly as given; only null has the special meaning of sending no header.
     */
    public void setSetAsDepositFlag(String setAsDepositFlag) {
        this.setAsDepositFlag = setAsDepositFlag;
    }

    public File getFileToUpload() {
        return fileToUpload;
    }

    public void setFileToUpload(File fileToUpload) {
        this.fileToUpload = fileToUpload;
    }
}
