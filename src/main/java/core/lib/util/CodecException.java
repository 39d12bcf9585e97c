package core.lib.util;

import lib.common.util.BaseException;

/**
 * Thrown when data cannot be encoded or decoded, or a queue is empty.
 * 
 */
public class CodecException extends BaseException {

    /**
     * Also raised by ObjectQueue.pop on an empty queue.
     */
    public CodecException(String s) {
        super(s);
    }

    public CodecException(Throwable cause) {
        super(cause);
    }
}
