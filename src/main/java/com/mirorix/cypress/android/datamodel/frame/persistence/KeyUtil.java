/*
 * Static helpers that build string keys by joining an optional prefix and suffix to a key, and
 * that make random UUID keys.
 */
package com.mirorix.cypress.android.datamodel.frame.persistence;

import java.util.UUID;

public final class KeyUtil {

    public static String key(String key, String preKey, String postKey) {
        // A null prefix or suffix counts as empty, so key("42", "user_", null) gives "user_42"; a
        // null key is appended as the text "null".
        return (preKey == null ? "" : preKey) + key + (postKey == null ? "" : postKey);
    }

    public static String _preKey(String key, String preKey) {
        return (preKey == null ? "" : preKey) + key;
    }

    public static String postKey(String key, String postKey) {
        return key + (postKey == null ? "" : postKey);
    }

    public static String randomKey() {
        return UUID.randomUUID().toString();
    }

    public static String randomKeyShort() {
        // Keeps only the first 8 hex characters of the UUID text, so these keys are far more
        // likely to collide than randomKey's.
        return UUID.randomUUID().toString().substring(0,8);
    }
}
