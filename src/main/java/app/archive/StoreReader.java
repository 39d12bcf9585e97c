/*
 * Builds a ByteStore from raw bytes: the whole stream is read, passed through the transform's
 * decode, then parsed as length-prefixed key/value records. Without a transform, a keyless
 * ChainTransform is used; the byte[] constructor builds a keyed one. read fills a new store, while
 * readInto and parseInto add to one the caller supplies. A repeated key replaces the earlier
 * value.
 */
package app.archive;

import core.lib.transform.Transform;
import core.lib.transform.TransformException;
import core.lib.util.CodecUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StoreReader {
    
    private Transform transform;
    
    public StoreReader() { this((Transform) null); }
    
    public StoreReader(Transform t) { setTransform(t); }
    
    public StoreReader(byte[] key) { 
        setTransform(new ChainTransform(key));
    }
    
    /**
     * A null argument becomes a keyless ChainTransform, so getTransform never returns null.
     */
    protected void setTransform(Transform t) {
        if (t != null) {
            transform = t;
        } else {
            transform = new ChainTransform(null);
        }
    }
    
    protected Transform getTransform() { return transform; }
    
    public ByteStore read(InputStream source) throws IOException {
        ByteStore store = new ByteStore();
        readInto(store, source);
        return store;
    }
    
    public void readInto(ByteStore store, InputStream source) throws IOException {
        byte[] data = CodecUtil.readFully(source);
        parseInto(store, data);
    }
    
    // Each record: 4-byte key length, key bytes, 4-byte value length, value bytes.
    public void parseInto(ByteStore entries, byte[] data) throws IOException {
        
        ByteArrayInputStream input = null;
        
        try {
            // A TransformException is rethrown as an IOException carrying its text; nothing has
            // been added to the store yet at this point.
            data = getTransform().decode(data);
            input = new ByteArrayInputStream(data);
        } catch (TransformException e) {
            throw new IOException(decodedStrings[5]
                                  + e.toString());
        }
        
        // Each pass reads one record. Records already added stay in the store when a later record
        // fails, so a damaged tail leaves the store partly filled.
        while(input.available() > 0) {
            
            final int LEN_ENCODE_SIZE_KEY = 4;

            // Every length field and body is checked against available() first. Because the stream
            // is in memory, each single read call then returns the full count.
            if (input.available() < LEN_ENCODE_SIZE_KEY) {
                throw new IOException(decodedStrings[2]);
            }

            byte[] lengthEncode = new byte[LEN_ENCODE_SIZE_KEY];
            input.read(lengthEncode,0,lengthEncode.length);
            int keyLength = CodecUtil.toInt(lengthEncode);

            // Key lengths outside 0 to 1000 are rejected before any array is allocated.
            if ( (keyLength < 0) || (keyLength > 1000) ) {
                throw new IOException(decodedStrings[4]
                                        + keyLength);
            } 

            if( input.available() < keyLength ) {
                throw new IOException(decodedStrings[3]);
            }

            byte[] keyData = new byte[keyLength];
            input.read(keyData,0,keyData.length);
            // Key bytes are turned into a String with the platform default charset.
            String key = new String(keyData);
            
            final int LEN_ENCODE_SIZE_VALUE = 4;
            
            if( input.available() < LEN_ENCODE_SIZE_VALUE ) {
                throw new IOException(decodedStrings[6]);
            }

            lengthEncode = new byte[LEN_ENCODE_SIZE_VALUE];
            input.read( lengthEncode, 0, lengthEncode.length );
            int valueLength = CodecUtil.toInt(lengthEncode);

            final int MAX_VALUE_LENGTH = 500000;

            // Value lengths above 500000 or below zero are rejected before allocation. Example: a
            // record with a 3-byte key and a 10-byte value takes 4 + 3 + 4 + 10 = 21 bytes.
            if ( (valueLength < 0) || (valueLength > MAX_VALUE_LENGTH) ) {
                throw new IOException(decodedStrings[1]
                                                     + valueLength);
            } else if( input.available() < valueLength ) {
                throw new IOException(decodedStrings[0]);
            }

            byte[] valueData = new byte[valueLength];
            input.read(valueData,0,valueData.length);
            // The store keeps this array itself, replacing any value already held for the key.
            entries.put(key,valueData);
        }
    }
    
    // Literals are stored XOR-masked with a repeating five-value pattern.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int q = 0; q < chars.length; q++) {
            int mask;
            switch (q % 5) {
                case 0:  mask = 76; break;
                case 1:  mask = 67; break;
                case 2:  mask = 119; break;
                case 3:  mask = 89; break;
                default: mask = 27; break;
            }
            chars[q] = (char) (chars[q] ^ mask);
        }
        return new String(chars).intern();
    }
    
    /**
     * Messages for the parse errors, picked by index at each throw in parseInto.
     */
    private static String[] decodedStrings = new String[] {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
}
