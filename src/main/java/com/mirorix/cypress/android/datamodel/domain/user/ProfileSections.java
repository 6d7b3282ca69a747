/*
 * A Serializable wrapper around a map from section key to ProfileSection.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;
import java.util.Map;

public class ProfileSections implements Serializable {
    /**
     * Null until set; the getter returns the stored map itself.
     */
    private Map<String, ProfileSection> sections;

    public Map<String, ProfileSection> getSections() {
        return sections;
    }

    public void setSections(Map<String, ProfileSection> sections) {
        this.sections = sections;
    }
}
