package core.lib.transform;

/**
 * A transform that encodes through its transforms in order and decodes
 * through them in reverse order.
 * 
 */
public class TransformSequence extends Transform {

    private Transform[] transforms;

    public TransformSequence(Transform[] transforms) {
        // Kept, not copied, so later changes to the array alter the sequence.
        this.transforms = transforms;
    }

    public byte[] encode(byte[] plainBytes) throws TransformException {
        for (int i = 0; i < transforms.length; i++) {
            plainBytes = transforms[i].encode(plainBytes);
        }
        return plainBytes;
    }

    public byte[] decode(byte[] encodedBytes) throws TransformException {
        // For [A, B], encode gives B(A(x)), so B must be undone first.
        for (int i = transforms.length - 1; i >= 0; i--) {
            encodedBytes = transforms[i].decode(encodedBytes);
        }
        return encodedBytes;
    }
}
