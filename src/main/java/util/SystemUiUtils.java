/*
 * Sets, clears and tests bits in an int flag word; hasFlag needs every bit of flag, so 0b110 has
 * 0b010 but not 0b011.
 */
package util;

/**
 * Bit flag arithmetic.
 */
public class SystemUiUtils {

    public static int addFlags(int flags, int add) {
        return flags | add;
    }

    public static int removeFlags(int flags, int remove) {
        return flags & ~remove;
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
