package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

/**
 * An avatar or picture held by its full-size and thumbnail URLs. Both are null until set.
 */
public class Image implements Serializable {
    private String imageUrl;
    private String thumbnailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
