/*
 * Unchecked exception that carries a list of GenericError entries and an ErrorCode, to report
 * several failed fields at once. Unlike the single-error exceptions, its message is passed in
 * separately rather than taken from an error.
 */
package com.mirorix.cypress.android.datamodel.exceptions;

import com.mirorix.cypress.android.datamodel.domain.validation.ErrorCode;
import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;

import java.util.List;

public class MultipleFieldValidationException  extends  RuntimeException{

    private List<GenericError> errors;
    private ErrorCode code;

    /**
     * Leaves the errors list and the code null.
     */
    public MultipleFieldValidationException() {

    }

    public MultipleFieldValidationException(ErrorCode code, String message, List<GenericError> genericErrors) {
        super(message);
        // The list is stored as given, not copied, so later changes by the caller show through
        // getErrors(); a null list is also accepted.
        this.errors = genericErrors;
        this.code = code;
    }

    public MultipleFieldValidationException(ErrorCode code, String message, List<GenericError> genericErrors, Throwable cause) {
        super(message, cause);
        this.errors = genericErrors;
        this.code = code;
    }

    public List<GenericError> getErrors() {
        return errors;
    }

    public ErrorCode getCode() {
        return code;
    }
}
