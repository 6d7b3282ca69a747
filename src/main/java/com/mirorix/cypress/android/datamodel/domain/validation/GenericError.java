/*
 * Holds one error entry as four strings: a path, a message, a label and a code. Instances come
 * only from create, since the constructor is private. Of the four values only the message can
 * change after creation, and clone makes a new instance with the current four values.
 */
package com.mirorix.cypress.android.datamodel.domain.validation;

import java.io.Serializable;

public class GenericError implements Serializable {

    private final String path;
    private final String label;
    private final String code;
    /**
     * Not final, unlike the other three fields, because setMessage may replace it after creation.
     */
    private String message;

    private GenericError(String path, String message, String label, String code) {
        this.path = path;
        this.message = message;
        this.label = label;
        this.code = code;
    }

    /**
     * No argument is checked, so any of the four values may be null.
     */
    public static GenericError create(String path, String message, String label, String code) {
        return new GenericError(path, message, label, code);
    }

    public String getPath() {
        return path;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    // copies through the factory method instead of Object.clone(), since Cloneable is not implemented
    @Override
    public GenericError clone() {
        return create(path, message, label, code);
    }
}
