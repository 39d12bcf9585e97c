package core.lib.transform;

import lib.common.util.BaseException;

/**
 * Thrown when a transform cannot encode or decode its input.
 * 
 */
public class TransformException extends BaseException {

    public TransformException(String s) {
        super(s);
    }

    /**
     * Keeps the failure that stopped the transform as its cause.
     */
    public TransformException(Throwable cause) {
        super(cause);
    }
}
