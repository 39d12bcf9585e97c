/*
 * Checks that Utf8Decoder turns UTF-8 bytes into a list of code points for one- to four-byte
 * forms. Null, a lone continuation byte, an invalid lead byte, a lead followed by a
 * non-continuation and a cut-short sequence must each throw TransformException.
 */
package utf8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import core.lib.transform.TransformException;
import java.util.Arrays;
import org.junit.Test;

public class Utf8DecoderTest {

    @Test
    public void decodesOneToFourByteCharacters() throws Exception {
        // The surrogate pair is one character, so its four bytes give the single code point
        // 0x1F600.
        byte[] bytes = "A\u00e9\u20ac\ud83d\ude00".getBytes("UTF-8");
        assertEquals(Arrays.asList(0x41, 0xE9, 0x20AC, 0x1F600), new Utf8Decoder().decodeUtf8(bytes));
    }

    @Test
    public void malformedInputThrows() {
        byte[][] bad = {
            null,
            { (byte) 0x80 },
            { (byte) 0xF8, (byte) 0x80 },
            { (byte) 0xC3, 0x41 },
            { (byte) 0xE2, (byte) 0x82 },
        };
        for (int i = 0; i < bad.length; i++) {
            try {
                new Utf8Decoder().decodeUtf8(bad[i]);
                fail("decoded bad input " + i);
            } catch (TransformException expected) {
            }
        }
    }
}
