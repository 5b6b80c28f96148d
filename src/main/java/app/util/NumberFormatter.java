/*
 * Formats a double with at most two decimals, dropping trailing zeros: 2.50 gives "2.5".
 */
package app.util;

import java.text.DecimalFormat;

public class NumberFormatter {
    public static String formatDecimal(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(number);
    }
}
