/*
 * Validates sign-up fields and gates the Join button. One instance is attached to each field as a
 * focus listener and checks, by view id, for empty input, email format plus the presenter's email
 * check, and password rules when focus leaves. The confirm-password field also gets an instance as
 * a TextWatcher that compares it with the password field on every change and enables the button
 * only on a match. The flags emptyText, emailvalidated and matchPasswords belong to each instance,
 * so one field's result is not seen by another field's validator.
 */
package com.mirorix.cypress.android.signup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.utils.PasswordAndEmailValidator;

import timber.log.Timber;

public class SignUpValidator implements TextValidator,
		View.OnFocusChangeListener, TextWatcher {

	private EditText editText1 = null;
	private EditText editText2 = null;
	/**
	 * Only the text-change path enables or disables this button.
	 */
	private Button imageButton = null;

	private PasswordAndEmailValidator passwordAndEmailValidator = null;

	private SignUpPresenter signUpPresenter;
	/**
	 * Holds the result of the last comparePasswords call and is read in onTextChanged right after
	 * it is set.
	 */
	private boolean matchPasswords = false;

	private boolean emailvalidated;
	private boolean emptyText;


	/**
	 * Leaves signUpPresenter null, so it must not be used for the email field, whose focus-loss
	 * branch calls the presenter.
	 */
	public SignUpValidator(EditText editText1, EditText editText2,
                           Button imageButton) {
		this.editText1 = editText1;
		this.editText2 = editText2;
		this.imageButton = imageButton;

		passwordAndEmailValidator = new PasswordAndEmailValidator();
	}

	/**
	 * Used for the email field so that focus loss can also pass the text to
	 * signUpPresenter.validateEmail.
	 */
	public SignUpValidator(SignUpPresenter signUpPresenter, EditText editText1, EditText editText2,
						   Button imageButton) {
		this.signUpPresenter = signUpPresenter;
		this.editText1 = editText1;
		this.editText2 = editText2;
		this.imageButton = imageButton;

		passwordAndEmailValidator = new PasswordAndEmailValidator();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Checks run only when focus leaves a field, not when it is gained.
		if (!hasFocus) {
			
			if (v instanceof EditText) {
				Timber.d(" VIEW HAS not focus : " + v.getId());
				}
			
			switch (v.getId()) {
			
			case R.id.signup_first_name_text:
			case R.id.signup_last_name_text:
				validateEmptyText((EditText) v, "Name should not be empty");
				break;
			case R.id.signup_fill_email_text:
				validateEmptyText((EditText) v, "Email should not be empty");

				// The format check is skipped for empty input so the empty-field error stays. The
				// presenter call below still runs with the raw text, even when it is empty.
				if(!emptyText)
					validateEmail((EditText) v, "Please enter a valid email");

				signUpPresenter.validateEmail(((EditText) v).getText().toString());
				break;
			case R.id.signup_fill_password:
				validateEmptyText((EditText) v, "Password should not be empty");

				if(!emptyText)
					validatePassword((EditText) v,"Password must be a at least 6 characters long.");
				break;
			case R.id.signup_fill_confirm_password:
				// No empty check runs for this field, so emptyText keeps its last value (false at
				// start) and the length rule applies.
				if(!emptyText)
					validatePassword((EditText) v,"Password must be a at least 6 characters long.");
				break;
			}

		}
	}

	@Override
	public void validateEmptyText(EditText editText, String error) {

		// Sets emptyText either way, so later checks in the same focus event see this field's
		// current state; for example "" sets the error and true.
		if (TextUtils.isEmpty(editText.getText().toString())) {
			
			editText.setError(error);
			emptyText = true;
		
		} else {
			emptyText = false;
		}
	}

	@Override
	public void validateEmail(EditText editText, String error) {

		if (!passwordAndEmailValidator.validateEmail(editText.getText().toString())) {
			
			editText.setError(error);
			emailvalidated = false;
		} else {
			emailvalidated = true;
		}
	}

	@Override
	public void validatePassword(EditText editText, String error) {

		if (!passwordAndEmailValidator.validatePassword(editText.getText().toString())) {
			
			editText.setError(error);
		}
	}

	@Override
	public void comparePasswords(EditText editText1, EditText editText2) {

		String password = editText1.getText().toString();
		String conformPassword = editText2.getText().toString();

		// The comparison is exact and case-sensitive, so "abc" against "abc " fails. The error is
		// shown on editText1, which is the confirm field.
		if (!password.equals(conformPassword)) {
			editText1.setError("Passwords don't match");
			matchPasswords = false;
		} else {
			matchPasswords = true;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Dispatches on the watched field's id, so only an instance built with the
		// confirm-password field as editText1 reacts to text changes.
		int newEditTet1Id = editText1.getId();

		switch (newEditTet1Id) {
		case R.id.signup_fill_confirm_password:

			comparePasswords(editText1, editText2);

			// For example, password "secret1" with confirm "secret1" enables the button, and
			// deleting one character from either disables it again.
			if(matchPasswords && !emptyText && !TextUtils.isEmpty(editText1.getText())) {
				imageButton.setEnabled(true);
			}
			else
				imageButton.setEnabled(false);

			break;
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
