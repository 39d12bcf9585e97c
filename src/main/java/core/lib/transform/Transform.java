package core.lib.transform;

/**
 * A reversible transformation of byte arrays.
 * 
 */
public abstract class Transform {

    public abstract byte[] encode(byte[] plainBytes) throws TransformException;

    /**
     * Must undo encode, so that decode(encode(x)) gives back x.
     */
    public abstract byte[] decode(byte[] encodedBytes) throws TransformException;
}
