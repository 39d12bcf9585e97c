/*
 * Wraps a byte range as crypto parameters. The constructor copies n bytes starting at offset,
 * while getData hands out the internal array.
 */
package crypto.params;

import core.security.crypto.CryptoParams;

public class ByteBlock implements CryptoParams {
    
    private byte[] data;
    
    public ByteBlock( byte[] bytes ) {
        this( bytes, 0, bytes.length );
    }
    
    public ByteBlock( byte[] bytes, int offset, int n ) {
        data = new byte[n];
        System.arraycopy( bytes, offset, data, 0, n );
    }
    
    public byte[] getData() { return data; }
    
}
