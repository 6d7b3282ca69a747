/*
 * A persisted record, via RelatedDbObject, that pairs an id with a string-to-string map of tokens
 * and end points.
 */
package com.mirorix.cypress.android.datamodel.domain.common.notification;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.HashMap;
import java.util.Map;

public class MobileToken extends RelatedDbObject {

    private Map<String, String> tokensAndEndPoints = new HashMap<>();

    public MobileToken() {
    }

    /**
     * The id goes through the inherited setId. The map is kept by reference and replaces the
     * default empty HashMap, so later changes the caller makes to it show here.
     */
    public MobileToken(String id, Map<String, String> tokensAndEndPoints) {
        setId(id);
        this.tokensAndEndPoints = tokensAndEndPoints;
    }

    public Map<String, String> getTokensAndEndPoints() {
        return tokensAndEndPoints;
    }

    public void setTokensAndEndPoints(Map<String, String> tokensAndEndPoints) {
        this.tokensAndEndPoints = tokensAndEndPoints;
    }

}
