/*
 * Mutable holder mapping each string key to a list of strings. The map starts null and the setter
 * does no checks.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

import java.util.List;
import java.util.Map;

public class I18nTopicConfig {
    private Map<String, List<String>> topicKeys;

    public Map<String, List<String>> getTopicKeys() {
        return topicKeys;
    }

    public void setTopicKeys(Map<String, List<String>> topicKeys) {
        this.topicKeys = topicKeys;
    }
}
