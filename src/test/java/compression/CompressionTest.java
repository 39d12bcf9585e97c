/*
 * Checks two byte transforms on one 4000-byte input that repeats seven letters. ZipTransform must
 * produce bytes that open with the PK signature and decode back to the input. CodecTransform must
 * shrink the input below a tenth of its size and restore it exactly. It must also throw
 * TransformException on text that was never encoded and on an encoding cut in half.
 */
package compression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import core.lib.transform.TransformException;
import org.junit.Test;

public class CompressionTest {

    private static byte[] repetitive() {
        byte[] data = new byte[4000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ('a' + i % 7);
        }
        return data;
    }

    @Test
    public void zipRoundTripsAsZip() throws Exception {
        ZipTransform zip = new ZipTransform();
        byte[] encoded = zip.encode(repetitive());
        assertArrayEquals(new byte[] { 'P', 'K', 3, 4 }, java.util.Arrays.copyOf(encoded, 4));
        assertArrayEquals(repetitive(), zip.decode(encoded));
    }

    @Test
    public void codecRoundTripsAndShrinks() throws Exception {
        CodecTransform codec = new CodecTransform();
        byte[] encoded = codec.encode(repetitive());
        // 4000 / 10 is 400, so the encoding must be at most 399 bytes.
        assertTrue(encoded.length < repetitive().length / 10);
        assertArrayEquals(repetitive(), codec.decode(encoded));
    }

    /**
     * The timeout turns a decoder that loops on bad input into a failure instead of a hang.
     */
    @Test(timeout = 10000)
    public void codecRejectsGarbageAndTruncatedData() throws Exception {
        CodecTransform codec = new CodecTransform();
        byte[] encoded = codec.encode(repetitive());
        byte[][] bad = { "not compressed".getBytes(), java.util.Arrays.copyOf(encoded, encoded.length / 2) };
        for (int i = 0; i < bad.length; i++) {
            try {
                codec.decode(bad[i]);
                fail("decoded bad input " + i);
            } catch (TransformException expected) {
            }
        }
    }
}
