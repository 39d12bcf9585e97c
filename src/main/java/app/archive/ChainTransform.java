/*
 * Chooses how stored bytes are transformed based on whether a key is given. A null or empty key
 * gives an IdentityTransform. Any other key gives a TransformSequence holding a CodecTransform and
 * then a CipherTransform built from the key. encode and decode forward to that chain.
 */
package app.archive;

import core.lib.transform.Transform;
import core.lib.transform.TransformException;
import core.lib.transform.TransformSequence;
import compression.CodecTransform;
import identity.IdentityTransform;
import encryption.CipherTransform;

public class ChainTransform extends Transform {
    
    private Transform chain;
    
    public ChainTransform( byte[] key ) {
        if( key == null || key.length == 0 ) {
            chain = new IdentityTransform();
        } else {
            CipherTransform keyed = new CipherTransform( null, key );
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
