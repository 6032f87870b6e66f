package com.drarelio.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact money arithmetic for the price texts (two decimals, half up).
 */
public class MyBigDecimal {

    /**
     * 12.5 gives "12.50".
     */
    public static String BigDecimal(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 0.1 + 0.2 gives "0.30".
     */
    public static String add(double value1, double value2) {
        return new BigDecimal(Double.toString(value1)).add(new BigDecimal(Double.toString(value2)))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * value1 / value2 rounded half up to scale decimals.
     */
    public static double div(int value1, int value2, int scale) {
        return new BigDecimal(value1).divide(new BigDecimal(value2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
