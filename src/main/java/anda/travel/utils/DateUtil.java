package anda.travel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns. formatDate and parseDate do the
 * work; the other names delegate to them.
 */
public class DateUtil {

    /**
     * A null date gives "".
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Throws IllegalArgumentException when text is null or does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            throw new IllegalArgumentException("date is null");
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date: " + text, e);
        }
    }

    public static String dateToString(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatMillis(String pattern, long millis) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatTime(String pattern, long millis) {
        return formatMillis(pattern, millis);
    }

    public static String format(String pattern, long millis) {
        return formatMillis(pattern, millis);
    }

    public static Date stringToDate(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }
}
