package anda.travel.utils;

/**
 * Null-safe conversions of values read from server entities.
 */
public class TypeUtil {

    /**
     * A null string becomes "".
     */
    public static String getValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * A null or non-numeric string becomes 0.
     */
    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
