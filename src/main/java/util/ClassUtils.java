/*
 * Compares a binary class name, as Class.getName gives it, exactly.
 */
package util;

/**
 * Class name checks.
 */
public class ClassUtils {

    public static boolean isSameClass(String className, Class<?> type) {
        return type.getName().equals(className);
    }
}
