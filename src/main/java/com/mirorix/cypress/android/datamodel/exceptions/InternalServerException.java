/*
 * Unchecked exception that carries one GenericError and an ErrorCode, and takes the error's
 * message as its own message.
 */
package com.mirorix.cypress.android.datamodel.exceptions;

import com.mirorix.cypress.android.datamodel.domain.validation.ErrorCode;
import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;

public class InternalServerException extends RuntimeException {

    private ErrorCode code;
    private GenericError error;

    /**
     * Leaves the code, the error and the message null, so getError() returns null for exceptions
     * built this way.
     */
    public InternalServerException() {

    }

    public InternalServerException(ErrorCode code, GenericError error) {
        // The error must be non-null: its message is read before any field is set, so a null error
        // throws NullPointerException.
        super(error.getMessage());
        this.error = error;
        this.code = code;
    }

    public InternalServerException(ErrorCode code, GenericError error, Throwable cause) {
        super(error.getMessage(), cause);
        this.error = error;
        this.code = code;
    }

    public GenericError getError() {
        return error;
    }

    public ErrorCode getCode() {
        return code;
    }
}
