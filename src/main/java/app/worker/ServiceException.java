/*
 * Exception type extending BaseException, offering no-argument, message and message-with-cause
 * constructors.
 */
package app.worker;

import lib.common.util.BaseException;

public class ServiceException extends BaseException {
    public ServiceException() {
        super();
    }

    public ServiceException(String s) {
        super(s);
    }

    public ServiceException(String s, Throwable cause) {
        super(s, cause);
    }
}
