/*
 * Small null-aware text helpers: isEmpty treats a space as text (" " gives false), and
 * toDisplayText passes any non-null string through unchanged.
 */
package com.hy.matt.utils;

public class CharacterUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Text ready for a TextView: null shows as "".
     */
    public static CharSequence toDisplayText(String text) {
        return text == null ? "" : text;
    }
}
