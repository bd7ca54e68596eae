/*
 * Counts a collection's elements, treating null as empty (size 0).
 */
package util;

import java.util.Collection;

/**
 * Null-safe list checks.
 */
public class ListUtil {

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
