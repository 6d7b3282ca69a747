/*
 * Gathers GenericError entries under one ErrorCode for an error reply. Entries are added one at a
 * time, either built from four strings or passed in ready-made, and kept in the order they were
 * added.
 */
package com.mirorix.cypress.android.datamodel.domain.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestErrorResponse implements Serializable {

    private ErrorCode code;

    /**
     * getErrors returns this same list, so callers can read or change the entries directly.
     */
    private final List<GenericError> errors = new ArrayList<>();

    /**
     * Leaves code null.
     */
    public RestErrorResponse() { }

    public RestErrorResponse(ErrorCode code) {
        this.code = code;
    }

    public void addError(String path, String message, String label, String code) {
        errors.add(GenericError.create(path, message, label, code));
    }

    public void addError(GenericError genericError) {
        errors.add(genericError);
    }

    public List<GenericError> getErrors() {
        return errors;
    }

    public ErrorCode getCode() {
        return code;
    }
}
