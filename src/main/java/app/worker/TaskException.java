/*
 * Exception declared by processBatch and processRequests; processAndDispatch catches it, logs it
 * and answers every callback in the batch with null.
 */
package app.worker;

import lib.common.util.BaseException;

/**
 * Exception type for BatchWorker batch processing errors.
 */
public class TaskException extends BaseException {
    public TaskException() {
        super();
    }

    public TaskException(String s) {
        super(s);
    }

    public TaskException(String s, Throwable cause) {
        super(s, cause);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
