/*
 * Checks mobile numbers against a pattern compiled once: 13800138000 matches, 12800138000 fails on
 * its second digit, and a number of ten digits fails.
 */
package com.hy.matt.utils;

import java.util.regex.Pattern;

public class RegularExpressionUtils {

    //中国大陆手机号：11位，1开头，第二位3-9
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String number) {
        return MOBILE_NUMBER.matcher(number).matches();
    }
}
