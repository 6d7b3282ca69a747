package com.mirorix.cypress.android.common;

import java.text.DecimalFormat;

public class Currency
{
    /** Used for formatting all monetary amounts */
    private static final DecimalFormat MONEY_FORMATTER = new DecimalFormat("0.00");

    /**
     * Returns the specified amount of money, formatted for display.
     *
     * @param currency The currency the amount is in
     * @param amount The amount of money
     *
     * @return The specified amount of money, formatted for display
     */
    public static String format(String currency, float amount)
    {
        return currency + " " + format(amount);
    }

    /**
     * Formats the amount with two decimal places.
     *
     * @param amount The value to format
     *
     * @return The amount formatted with two decimal places
     */
    public static String format(float amount)
    {
        return MONEY_FORMATTER.format(amount);
    }

    public static String formatForDisplay(float amount)
    {
        return formatForDisplay("$", amount);
    }

    /**
     * Negatives drop the sign and are wrapped in parentheses: -12.5f with "$" gives "($ 12.50)".
     */
    public static String formatForDisplay(String currency, float amount)
    {
        return amount >= 0 ? Currency.format(currency, amount) : "(" + Currency.format(currency, Math.abs(amount)) + ")";
    }
}
