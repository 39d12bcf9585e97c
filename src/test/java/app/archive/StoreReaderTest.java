/*
 * Tests ChainTransform and StoreReader over stores of hand-built records, each a 4-byte key
 * length, the key bytes, a 4-byte value length and the value bytes. The records are chain-encoded,
 * and the tests check round trips and ByteStore equality. Malformed or wrongly keyed input must
 * fail with an IOException.
 */
package app.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import core.lib.util.CodecUtil;
import encryption.CipherTransform;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class StoreReaderTest {

    private static final byte[] KEY = "store key".getBytes();

    /**
     * Lengths are written as given, not taken from the data, so bad records can claim lengths
     * their bytes do not match.
     */
    private static byte[] record(int keyLength, String key, int valueLength, byte[] value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(keyLength);
        out.write(key.getBytes());
        out.writeInt(valueLength);
        out.write(value);
        return bytes.toByteArray();
    }

    private static byte[] record(String key, byte[] value) throws IOException {
        return record(key.length(), key, value.length, value);
    }

    @Test
    public void chainCompressesThenEncryptsWithKey() throws Exception {
        byte[] data = "some data, some data, some data".getBytes();
        byte[] encoded = new ChainTransform(KEY).encode(data);
        assertFalse(Arrays.equals(data, encoded));
        // The chain compresses with CodecUtil and then applies CipherTransform with the key, so
        // undoing the cipher and then inflating recovers the data.
        assertArrayEquals(data, CodecUtil.decode(new CipherTransform(null, KEY).decode(encoded)));
        assertArrayEquals(data, new ChainTransform(KEY).decode(encoded));
        // A null or empty key leaves the bytes untouched: the same array comes back, not a copy.
        assertSame(data, new ChainTransform(null).encode(data));
        assertSame(data, new ChainTransform(new byte[0]).decode(data));
    }

    @Test
    public void readsRecordsEncodedWithKey() throws Exception {
        // Only the last byte is nonzero, so the all-zero array put below differs from it in that
        // byte alone.
        byte[] longValue = new byte[300];
        longValue[299] = 9;
        byte[] records = CodecUtil.concat(record("one", "1".getBytes()), record("two", longValue));
        byte[] encoded = new ChainTransform(KEY).encode(records);

        ByteStore store = new StoreReader(KEY).read(new ByteArrayInputStream(encoded));

        ByteStore expected = new ByteStore();
        expected.put("one", "1".getBytes());
        expected.put("two", longValue.clone());
        // Equality compares value contents, since the expected values are separate arrays.
        assertEquals(expected, store);
        assertEquals("1", store.toProperties().getProperty("one"));
        expected.put("two", new byte[300]);
        assertFalse(expected.equals(store));
    }

    @Test
    public void badRecordsThrowIOException() throws Exception {
        byte[] whole = record("key", "value".getBytes());
        // In order: one byte short, cut inside the first length, negative key length, key length
        // 1001, negative value length, and value length 500001.
        byte[][] bad = {
            Arrays.copyOf(whole, whole.length - 1),
            Arrays.copyOf(whole, 2),
            record(-1, "key", 1, "v".getBytes()),
            record(1001, "key", 1, "v".getBytes()),
            record(3, "key", -5, "v".getBytes()),
            record(3, "key", 500001, "v".getBytes()),
        };
        StoreReader reader = new StoreReader(KEY);
        for (int i = 0; i < bad.length; i++) {
            try {
                // parseInto is given chain-encoded bytes and must reject each case with an
                // IOException.
                reader.parseInto(new ByteStore(), new ChainTransform(KEY).encode(bad[i]));
                fail("bad record " + i + " was read");
            } catch (IOException expected) {
            }
        }
        try {
            // Bytes encoded under a different key must fail too, rather than yield records.
            reader.read(new ByteArrayInputStream(new ChainTransform("other key".getBytes()).encode(whole)));
            fail("store of another key was read");
        } catch (IOException expected) {
        }
    }
}
