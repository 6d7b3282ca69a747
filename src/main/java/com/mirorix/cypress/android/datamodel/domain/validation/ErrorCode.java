package com.mirorix.cypress.android.datamodel.domain.validation;

/**
 * Broad category of a failure, carried by RestErrorResponse and the validation exceptions beside
 * their detailed GenericError entries.
 */
public enum ErrorCode {
    SECURITY,  //identity, role(s), session, rights, duplicate sessions (kicking out)
    SYSTEM,    //such as unresolved null, database connection error etc.
    DATA,      //such as bad reference (such as foreign key <a la pk>, path (account id points to an account the user is not
    // rightful owner/member of (abuse), etc.
    FORM_DATA, //such as missing field, max length exceeded, incorrect character pattern etc.
    LOGIC,     //an unclassified issue in the logic (such as cyclic reference)
    INTEGRATION
}
