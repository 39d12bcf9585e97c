/*
 * Checks CipherTransform on a 37-byte message. Built with no arguments, it must change the
 * message's leading bytes and decrypt them back. Given a different key, decoding must either throw
 * TransformException or give bytes unlike the message.
 */
package encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import core.lib.transform.TransformException;
import java.util.Arrays;
import org.junit.Test;

public class CipherTransformTest {

    private static final byte[] PLAIN = "attack at dawn, bring seventeen bytes".getBytes();

    @Test
    public void randomKeyRoundTrips() throws Exception {
        CipherTransform cipher = new CipherTransform();
        byte[] encrypted = cipher.encode(PLAIN);
        assertFalse(Arrays.equals(PLAIN, Arrays.copyOf(encrypted, PLAIN.length)));
        assertArrayEquals(PLAIN, cipher.decode(encrypted));
    }

    @Test
    public void anotherKeyDoesNotDecrypt() throws Exception {
        byte[] encrypted = new CipherTransform(null, "first key".getBytes()).encode(PLAIN);
        try {
            // Either outcome passes, since a wrong key may be detected or may just yield other
            // bytes.
            byte[] decrypted = new CipherTransform(null, "second key".getBytes()).decode(encrypted);
            assertFalse(Arrays.equals(PLAIN, decrypted));
        } catch (TransformException expected) {
        }
    }
}
