package anda.travel.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number display helpers.
 */
public class NumberUtil {

    /**
     * Two decimals, always shown (12 gives "12.00").
     */
    public static String parse2(double value) {
        return parse2(value, true);
    }

    /**
     * Rounds half up to two decimals; when keepZeros is false trailing zeros are dropped
     * (12.50 gives "12.5", 12.00 gives "12").
     */
    public static String parse2(double value, boolean keepZeros) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
        if (keepZeros) {
            return decimal.toPlainString();
        }
        decimal = decimal.stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }
}
