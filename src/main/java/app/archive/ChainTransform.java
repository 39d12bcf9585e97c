package app.archive;

import core.data.transform.Transform;
import core.data.transform.TransformException;
import core.data.transform.TransformSequence;
import compression.CodecTransform;
import identity.IdentityTransform;
import core.data.transform.keyed.KeyedTransform;

public class ChainTransform extends Transform {
    
    private Transform chain;
    
    public ChainTransform( byte[] key ) {
        if( key == null || key.length == 0 ) {
            chain = new IdentityTransform();
        } else {
            KeyedTransform keyed = new KeyedTransform( key );
            CodecTransform codec = new CodecTransform();
            chain         = new TransformSequence( new Transform[] {
                codec, keyed
            } );
        }
    }
    
    public byte[] encode( byte[] input ) throws TransformException {
        return chain.encode( input );
    }
    
    public byte[] decode( byte[] input ) throws TransformException {
        return chain.decode( input );
    }
}
