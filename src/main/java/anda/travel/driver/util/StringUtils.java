package anda.travel.driver.util;

/**
 * Text helpers.
 */
public class StringUtils {

    /** A null text becomes "". */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }
}
