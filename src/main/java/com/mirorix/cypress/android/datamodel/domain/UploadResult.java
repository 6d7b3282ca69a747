/*
 * Serializable outcome of an upload batch: the attachments that were stored and plain strings for
 * the ones that failed. Both lists start null, callers set each one whole, and nothing keeps them
 * in step.
 */
package com.mirorix.cypress.android.datamodel.domain;

import com.mirorix.cypress.android.datamodel.domain.common.Attachment;

import java.io.Serializable;
import java.util.List;

public class UploadResult implements Serializable {
    private List<Attachment> uploadedAttachements;
    private List<String> failedUploads;

    public List<Attachment> getUploadedAttachements() {
        return uploadedAttachements;
    }

    public void setUploadedAttachements(List<Attachment> uploadedAttachements) {
        this.uploadedAttachements = uploadedAttachements;
    }

    public List<String> getFailedUploads() {
        return failedUploads;
    }

    public void setFailedUploads(List<String> failedUploads) {
        this.failedUploads = failedUploads;
    }

    /**
     * Each list prints through its own toString, and a null list shows as "null".
     */
    @Override
    public String toString() {
        return "UploadResult{" +
                "uploadedAttachements=" + uploadedAttachements +
                ", failedUploads=" + failedUploads +
                '}';
    }

}
