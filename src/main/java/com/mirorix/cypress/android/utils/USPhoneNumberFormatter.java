/*
 * Rewrites an Editable on each change: afterTextChanged collects up to ten digits, counts those
 * left of the cursor, replaces the whole text with format's result and then moves the cursor.
 * mFormatting is set around the replace so that the watcher call it triggers returns at once
 * instead of formatting again.
 */
package com.mirorix.cypress.android.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Formats a US phone number as it is typed or set: up to 10 digits, shown as (403) 555-0100.
 * Callers strip everything but digits before they send the number.
 */
public class USPhoneNumberFormatter implements TextWatcher {

    private static final int MAX_DIGITS = 10;

    /**
     * Held weakly so the watcher does not keep the EditText alive; a cleared reference only skips
     * the cursor move.
     */
    private final WeakReference<EditText> mWeakEditText;
    private boolean mFormatting;

    public USPhoneNumberFormatter(WeakReference<EditText> weakEditText) {
        this.mWeakEditText = weakEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        // The cursor stays after the same number of digits once the text is reformatted.
        int cursor = Selection.getSelectionEnd(s);
        // getSelectionEnd returns -1 when the text has no selection; using the length instead
        // counts every digit as before the cursor.
        if (cursor < 0) {
            cursor = s.length();
        }
        StringBuilder digits = new StringBuilder();
        int digitsBeforeCursor = 0;
        // Non-digits, including the parentheses, space and dash added earlier, are skipped, and
        // any digit after the tenth is dropped.
        for (int i = 0; i < s.length() && digits.length() < MAX_DIGITS; i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits.append(s.charAt(i));
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        String formatted = format(digits.toString());
        // Stops when the text already has the target form, so an unchanged number is not replaced
        // on every call.
        if (formatted.equals(s.toString())) {
            return;
        }
        mFormatting = true;
        s.replace(0, s.length(), formatted);
        mFormatting = false;

        int position = formatted.length();
        // If the cursor sat after the first digit, digitsBeforeCursor is 1: in "(403) 5" the loop
        // skips '(' at 0, counts '4' at 1 and exits with position 2, just past that 4.
        if (digitsBeforeCursor < digits.length()) {
            int seen = 0;
            for (position = 0; position < formatted.length() && seen < digitsBeforeCursor; position++) {
                if (Character.isDigit(formatted.charAt(position))) {
                    seen++;
                }
            }
        }
        EditText editText = mWeakEditText.get();
        // The bound check keeps setSelection from throwing IndexOutOfBoundsException when the
        // field's text is shorter than the computed position.
        if (editText != null && position <= editText.length()) {
            editText.setSelection(position);
        }
    }

    /**
     * "403" stays as typed, "4035" becomes "(403) 5" and "4035550100" becomes "(403) 555-0100".
     */
    private static String format(String digits) {
        int length = digits.length();
        if (length <= 3) {
            return digits;
        }
        StringBuilder formatted = new StringBuilder("(").append(digits, 0, 3).append(") ");
        if (length <= 6) {
            return formatted.append(digits, 3, length).toString();
        }
        return formatted.append(digits, 3, 6).append('-').append(digits, 6, length).toString();
    }
}
