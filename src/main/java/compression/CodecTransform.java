/*
 * Adapts CodecUtil to the Transform interface by passing bytes straight to CodecUtil.encode or
 * CodecUtil.decode and rewrapping any CodecException as a TransformException, so callers handle a
 * single exception type.
 */
package compression;

import core.lib.util.CodecException;
import core.lib.util.CodecUtil;
import core.lib.transform.TransformException;
import core.lib.transform.Transform;

/**
 * A transform that encodes and decodes through CodecUtil
 * 
 */
public class CodecTransform extends Transform {

    public byte[] encode(byte[] plainBytes) throws TransformException {
        try {
            return CodecUtil.encode(plainBytes);
        } catch (CodecException ce) {
            throw new TransformException(ce);
        }
    }

    public byte[] decode(byte[] encodedBytes) throws TransformException {
        try {
            return CodecUtil.decode(encodedBytes);
        } catch (CodecException ce) {
            throw new TransformException(ce);
        }
    }
}
