/*
 * Both encode and decode return the given array itself, so changes to the result also change the
 * caller's input.
 */
package identity;

import core.lib.transform.TransformException;
import core.lib.transform.Transform;

/**
 * A transform that returns its input unchanged
 * 
 */
public class IdentityTransform extends Transform {

    public byte[] encode(byte[] plainBytes) throws TransformException {
        return plainBytes;
    }

    public byte[] decode(byte[] encodedBytes) throws TransformException {
        return encodedBytes;
    }
}
