/*
 * Equality that accepts null: two nulls match, and null never matches a string.
 */
package app.util;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
