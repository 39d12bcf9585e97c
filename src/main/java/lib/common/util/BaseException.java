/*
 * Root of the library's checked exceptions; its four constructors pass message and cause straight
 * through to Exception.
 */
package lib.common.util;

/**
 * Base class of the library's checked exceptions.
 */
public class BaseException extends Exception {
    public BaseException() {
        super();
    }

    public BaseException(String s) {
        super(s);
    }

    public BaseException(String s, Throwable cause) {
        super(s, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
