/*
 * Checks that HexTransform writes each byte as two upper-case hex digits in order and decodes all
 * 256 byte values back. It also checks that the static parser accepts lower case and that a pair
 * with a non-hex digit throws TransformException.
 */
package hex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import core.lib.transform.TransformException;
import org.junit.Test;

public class HexTransformTest {

    @Test
    public void allBytesRoundTripAndLowerCaseDecodes() throws Exception {
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        HexTransform hex = new HexTransform();
        byte[] encoded = hex.encode(all);
        assertEquals("000102", new String(encoded, 0, 6));
        // Byte 254 starts at offset 254 * 2 = 508, so the last four characters are FE then FF.
        assertEquals("FEFF", new String(encoded, 508, 4));
        assertArrayEquals(all, hex.decode(encoded));
        assertArrayEquals(new byte[] { (byte) 0xAB, 0x0F }, HexTransform.fromHexString("ab0f"));
    }

    @Test
    public void nonHexPairThrows() {
        try {
            HexTransform.fromHexString("0G");
            fail("non-hex pair decoded");
        } catch (TransformException expected) {
        }
    }
}
