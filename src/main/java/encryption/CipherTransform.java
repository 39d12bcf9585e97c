package encryption;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import core.lib.util.random.RandomSourceFactory;
import core.lib.transform.TransformException;
import core.lib.transform.Transform;

import java.util.Random;

/**
 * A transform for symmetric block ciphers
 * 
 */
public class CipherTransform extends Transform {

    /**
     * The cipher being used.
     */
    private BlockCipher cipher;

    /**
     * The key being used.
     */
    private byte[] key;

    /**
     * The number of bytes comprising the key.
     */
    private int keySize = 64;

    /**
     * The random source we use to generate the key.
     */
    private Random random;

    /**
     * Create a new Cipher...
     */
    public CipherTransform() {
        this.setCipher(null);
        this.setKey(null);
    }

    /**
     * Create a new Cipher with the given algorithm and key.
     * 
     */
    public CipherTransform(BlockCipher algorithm, byte[] initKey) {
        this.setCipher(algorithm);
        this.setKey(initKey);
    }

    /**
     * Sets the key, generating a random one when none is given.
     * 
     */
    public void setKey(byte[] initKey) {
        if (initKey == null) {
            this.key = new byte[this.keySize];
            this.random = RandomSourceFactory.getInstance().getRandom();
            this.random.nextBytes(this.key);
        } else {
            this.key = initKey;
        }
    }

    /**
     * Sets the cipher.
     */
    public void setCipher(BlockCipher algorithm) {
        if (algorithm == null) {
            this.cipher = new RC2Engine();
        } else {
            this.cipher = algorithm;
        }
    }

    /**
     * Encrypt using the internally established cipher and key.
     * 
     * @param plainBytes
     *            The bytes to encrypt
     * @return The encrypted bytes
     */
    public byte[] encode(byte[] plainBytes) throws TransformException {
        return process(plainBytes, true);
    }

    /**
     * Decrypt using the internally established cipher and key.
     * 
     * @param encryptedBytes
     *            The bytes to decrypt
     * @return The decrypted bytes
     */
    public byte[] decode(byte[] encryptedBytes) throws TransformException {
        return process(encryptedBytes, false);
    }

    private byte[] process(byte[] bytes, boolean encrypt)
            throws TransformException {
        PaddedBufferedBlockCipher paddedCipher = new PaddedBufferedBlockCipher(cipher);
        KeyParameter keyBlock = new KeyParameter(key);
        paddedCipher.init(encrypt, keyBlock);
        int size = paddedCipher.getOutputSize(bytes.length);
        byte[] result = new byte[size];
        int count1;
        try {
            count1 = paddedCipher.processBytes(bytes, 0, bytes.length, result, 0);
            // finish processing the remaining bytes
            int count2 = paddedCipher.doFinal(result, count1);
            byte[] finalResult;
            if (count1 + count2 == result.length) {
                finalResult = result;
            } else {
                finalResult = new byte[count1 + count2];
                System.arraycopy(result, 0, finalResult, 0, count1 + count2);
            }
            return finalResult;
        } catch (DataLengthException dle) {
            throw new TransformException(dle);
        } catch (IllegalStateException ise) {
            throw new TransformException(ise);
        } catch (InvalidCipherTextException icte) {
            throw new TransformException(icte);
        }
    }
}
