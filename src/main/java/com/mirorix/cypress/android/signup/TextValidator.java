/*
 * Checks for sign-up EditTexts; all but comparePasswords take the error text to set on a failing
 * field.
 */
package com.mirorix.cypress.android.signup;

import android.widget.EditText;

public interface TextValidator {

	void comparePasswords(EditText editText1, EditText editText2);

	void validateEmail(EditText editText, String error);

	void validateEmptyText(EditText editText, String error);

	void validatePassword(EditText editText, String error);
	
}
