package com.mirorix.cypress.android.common;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Html.fromHtml across API levels, in the legacy mode on N and later.
 */
public class HtmlCompact {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
