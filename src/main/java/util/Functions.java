package util;

/**
 * Function types for callbacks.
 */
public class Functions {

    public interface Callback {
        void call(Object value);
    }
}
