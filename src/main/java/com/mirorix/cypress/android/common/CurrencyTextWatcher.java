/*
 * Rebuilds the whole text on every edit from scratch. It keeps each digit and the first point,
 * drops any other character, and writes the result back only when it differs from what was typed.
 */
package com.mirorix.cypress.android.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field to digits with at most one point and two decimals, so the text stays
 * readable by Float.valueOf.
 */
public class CurrencyTextWatcher implements TextWatcher {

    private boolean mFormatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace below calls this watcher again, and the flag makes that nested call return at
        // once.
        if (mFormatting) {
            return;
        }
        StringBuilder amount = new StringBuilder();
        int point = -1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                // point is the index of the '.' in amount, so amount.length() - point is the point
                // plus the decimals so far. For "12.345" the '3' gives 1 and the '4' gives 2, so
                // both are kept, while the '5' gives 3 and is dropped, leaving "12.34".
                if (point < 0 || amount.length() - point <= 2) {
                    amount.append(c);
                }
            } else if (c == '.' && point < 0) {
                point = amount.length();
                amount.append(c);
            }
        }
        if (!amount.toString().equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), amount);
            mFormatting = false;
        }
    }
}
