/*
 * Arithmetic helpers that do the work in BigDecimal and return a double. The string methods parse
 * each operand exactly, so addStrings("0.1", "0.2") returns 0.3 rather than the
 * 0.30000000000000004 that double addition gives. A null or non-numeric string throws.
 */
package com.sytetor.cakeclient.utils;

import java.math.BigDecimal;

public class DecimalCalc {
    private static final int defaultScale = 10;

    public static double addStrings(String a, String b) {
        BigDecimal obj1 = new BigDecimal(a);
        BigDecimal obj2 = new BigDecimal(b);
        return obj1.add(obj2).doubleValue();
    }

    public static double subtractStrings(String a, String b) {
        BigDecimal obj1 = new BigDecimal(a);
        BigDecimal obj2 = new BigDecimal(b);
        return obj1.subtract(obj2).doubleValue();
    }

    public static double multiplyStrings(String a, String b) {
        BigDecimal obj1 = new BigDecimal(a);
        BigDecimal obj2 = new BigDecimal(b);
        return obj1.multiply(obj2).doubleValue();
    }

    public static double divide(double v1, double v2) {
        return divideWithScale(v1, v2, defaultScale);
    }

    public static double divideWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString turns 0.1 into "0.1", so the division starts from that decimal value
        // rather than the long binary expansion that new BigDecimal(0.1) would give.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // divide(1, 3) gives 0.3333333333. A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
