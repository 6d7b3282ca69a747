/*
 * Unchecked exception for one failed field, holding a single GenericError and an ErrorCode; the
 * exception message is that error's message.
 */
package com.mirorix.cypress.android.datamodel.exceptions;

import com.mirorix.cypress.android.datamodel.domain.validation.ErrorCode;
import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;

public class SingularFieldValidationException extends  RuntimeException {

    private ErrorCode code;
    private GenericError error;

    /**
     * Leaves the code, the error and the message null.
     */
    public SingularFieldValidationException() {

    }

    public SingularFieldValidationException(ErrorCode code, GenericError error) {
        // A null error throws NullPointerException here, because its message is read first.
        super(error.getMessage());
        this.error = error;
        this.code = code;
    }

    public SingularFieldValidationException(ErrorCode code, GenericError error, Throwable cause) {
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
