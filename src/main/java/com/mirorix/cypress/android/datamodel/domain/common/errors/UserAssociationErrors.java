/*
 * Holds two user-association errors, both with code 11001, and formats the second one's numbered
 * placeholders $1, $2 and $3 through getError(String...).
 */
package com.mirorix.cypress.android.datamodel.domain.common.errors;

import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;

/**
 * The errors associated with user associations
 * <p>
 */
public enum UserAssociationErrors {

    INVALID_USER_ASSOCIATION(GenericError.create("userAssociation", "Invalid user association", "error.invalid.user.association", "11001")),
    INVALID_USER_ASSOCIATION_PARAMZ(GenericError.create("action", "Action [$1] cannot be performed. Current status is [$2] therefore you can only perform: [$3]", "error.invalid.user.association.action", "11001")),
    
    ;

    private GenericError error;

    private UserAssociationErrors(final GenericError error) {
        this.error = error;
    }

    // - M E T H O D S -----------------------------------------------------------------------------------------------

    public GenericError getError() {
        return error;

    }

    public void setError(GenericError error) {
        this.error = error;
    }

    /**
     * Replaces $1 with params[0], $2 with params[1], and so on, setting the result on the clone so
     * the stored message keeps its placeholders. Example: ("accept", "PENDING", "decline") on
     * INVALID_USER_ASSOCIATION_PARAMZ gives "Action [accept] cannot be performed. Current status
     * is [PENDING] therefore you can only perform: [decline]".
     */
    public GenericError getError(String ... params) {
        GenericError clonedError = error.clone();

        String message = clonedError.getMessage();
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            message = message.replaceAll("\\$" + (i + 1), param);
        }

        clonedError.setMessage(message);
        return clonedError;
    }
}
