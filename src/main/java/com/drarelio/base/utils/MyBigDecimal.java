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
    public static String add(double augend, double addend) {
        return new BigDecimal(Double.toString(augend)).add(new BigDecimal(Double.toString(addend)))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * dividend / divisor rounded half up to scale decimals.
     */
    public static double div(int dividend, int divisor, int scale) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
