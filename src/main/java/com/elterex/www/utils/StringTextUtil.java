/*
 * Formats number strings for display.
 */
package com.elterex.www.utils;

import java.math.BigDecimal;

public class StringTextUtil {
    /*去掉数字末尾多余的0, 如 19.90 显示为 19.9*/
    public static String formatTextNumString(String number) {
        try {
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }
}
