/*
 * Turns a UTF-8 byte array into a Vector of Integer code points, rejecting null input, stray
 * continuation bytes, truncated sequences, overlong forms, surrogates and values above U+10FFFF.
 * Four static initializers each fill one messages slot with the same XOR routine, and decodeUtf8
 * picks a slot by failure kind: 0 for null input, 1 for a bad continuation byte, 2 for an invalid
 * lead byte or value, 3 for input ending inside a sequence. The static blocks run in textual
 * order, before any decode call can read the array.
 */
package utf8;

import core.lib.util.CodecUtil;
import core.lib.transform.TransformException;

import java.util.Vector;

/**
 * <p>
 * Decodes a byte array containing a UTF-8 string into code points, throwing
 * an exception on malformed or truncated input.
 * </p>
 * 
 */
public class Utf8Decoder {

    /**
     * The messages used in error messages thrown by this class.
     */
    private static String[] messages = new String[4];

    static {
        // Each character is XORed with a key picked by its index modulo 5 (18, 75, 31, 2, 95 in
        // turn), and the interned result fills messages[0].
        String temp = new String(
                "".toCharArray());
        char[] workArray = temp.toCharArray();
        int workChar = 0;
        int i = 0;
        for (; i < workArray.length; ++i) {
            final char originalChar = workArray[i];
            switch (i % 5) {
            case 0:
                workChar = originalChar ^ 18;
                break;
            case 1:
                workChar = originalChar ^ 75;
                break;
            case 2:
                workChar = originalChar ^ 31;
                break;
            case 3:
                workChar = originalChar ^ 2;
                break;
            default:
                workChar = originalChar ^ 95;
                break;
            }
            workArray[i] = (char) workChar;
        }
        temp = new String(workArray);
        messages[0] = temp.intern();
    }

    static {
        // Fills messages[1], which is thrown when a continuation byte lacks the 10xxxxxx form.
        String temp = new String(
                "".toCharArray());
        char[] workArray = temp.toCharArray();
        int workChar = 0;
        int i = 0;
        for (; i < workArray.length; ++i) {
            final char originalChar = workArray[i];
            switch (i % 5) {
            case 0:
                workChar = originalChar ^ 18;
                break;
            case 1:
                workChar = originalChar ^ 75;
                break;
            case 2:
                workChar = originalChar ^ 31;
                break;
            case 3:
                workChar = originalChar ^ 2;
                break;
            default:
                workChar = originalChar ^ 95;
                break;
            }
            workArray[i] = (char) workChar;
        }
        temp = new String(workArray);
        messages[1] = temp.intern();
    }

    static {
        // Fills messages[2], which is shared by invalid lead bytes and by out-of-range, overlong
        // or surrogate values.
        String temp = new String(
                "".toCharArray());
        char[] workArray = temp.toCharArray();
        int workChar = 0;
        int i = 0;
        for (; i < workArray.length; ++i) {
            final char originalChar = workArray[i];
            switch (i % 5) {
            case 0:
                workChar = originalChar ^ 18;
                break;
            case 1:
                workChar = originalChar ^ 75;
                break;
            case 2:
                workChar = originalChar ^ 31;
                break;
            case 3:
                workChar = originalChar ^ 2;
                break;
            default:
                workChar = originalChar ^ 95;
                break;
            }
            workArray[i] = (char) workChar;
        }
        temp = new String(workArray);
        messages[2] = temp.intern();
    }

    static {
        // Fills messages[3], which is thrown when the input ends inside a multi-byte sequence.
        String temp = new String(
                "".toCharArray());
        char[] workArray = temp.toCharArray();
        int workChar = 0;
        int i = 0;
        for (; i < workArray.length; ++i) {
            final char originalChar = workArray[i];
            switch (i % 5) {
            case 0:
                workChar = originalChar ^ 18;
                break;
            case 1:
                workChar = originalChar ^ 75;
                break;
            case 2:
                workChar = originalChar ^ 31;
                break;
            case 3:
                workChar = originalChar ^ 2;
                break;
            default:
                workChar = originalChar ^ 95;
                break;
            }
            workArray[i] = (char) workChar;
        }
        temp = new String(workArray);
        messages[3] = temp.intern();
    }

    /**
     * Decodes all input and returns the code points in a vector.
     * 
     * @param bytes
     *            The UTF-8 byte array to decode
     * @return A java.util.Vector containing Integer objects representing
     *         decoded characters
     * @exception TransformException
     *                Thrown if the input is null, malformed or ends inside a
     *                character.
     */
    public Vector decodeUtf8(byte[] bytes) throws TransformException {
        // An empty array is allowed here; the loop never runs and an empty vector is returned.
        if (bytes == null) {
            throw new TransformException(messages[0]);
        }
        int bytesIndex = 0;
        int bytesLength = bytes.length;
        Vector vector = new Vector();
        while (bytesIndex < bytesLength) {
            // The lead byte is taken as 0..255 so the range tests below work; as a signed value,
            // 0xC3 would be -61 and would fall into the one-byte case.
            int currentByte = CodecUtil.toUnsigned(bytes[bytesIndex]);
            int bytesInCharacter = 0;
            int initialMask = 0;
            int minimum = 0;
            // The lead byte's range sets the sequence length, the mask of payload bits kept from
            // the lead byte, and the smallest code point that length may encode: 0xxxxxxx is one
            // byte, 110xxxxx two, 1110xxxx three and 11110xxx four.
            if (currentByte <= 127) {
                initialMask = 127;
                bytesInCharacter = 1;
            } else if (currentByte <= 191) {
                // can't start with a character in this range
                throw new TransformException(messages[2]);
            } else if (currentByte <= 223) {
                initialMask = 31;
                minimum = 128;
                bytesInCharacter = 2;
            } else if (currentByte <= 239) {
                initialMask = 15;
                minimum = 2048;
                bytesInCharacter = 3;
            } else if (currentByte <= 247) {
                initialMask = 7;
                minimum = 65536;
                bytesInCharacter = 4;
            } else {
                // bytes above 247 cannot start a character
                throw new TransformException(messages[2]);
            }
            // Worked example: for bytes C3 A9, 0xC3 & 31 = 3, shifted left 6 gives 192, then OR
            // with 0xA9 & 63 = 41 gives 233 (U+00E9), which passes the two-byte minimum of 128.
            int codePoint = currentByte & initialMask;
            for (int j = 1; j < bytesInCharacter; j++) {
                codePoint <<= 6;
                // The index now points at the continuation byte; after the loop it rests on the
                // sequence's last byte, and the increment at the end of the pass steps past it.
                bytesIndex++;
                if (bytesIndex < bytesLength) {
                    // Masking with 192 keeps the top two bits, which must be 10; the signed byte
                    // does no harm here because the AND keeps only those low bits.
                    if (128 == (192 & bytes[bytesIndex])) {
                        // add byte to code point
                        codePoint |= (63 & bytes[bytesIndex]);
                    } else {
                        // continuation bytes must have the form 10xxxxxx
                        throw new TransformException(messages[1]);
                    }
                } else {
                    // ran off end of array inside a code point
                    throw new TransformException(messages[3]);
                }
            }
            // Examples: C0 80 decodes to 0, below the two-byte minimum of 128, so this overlong
            // form fails; ED A0 80 gives 0xD800, a surrogate; F4 90 80 80 gives 0x110000, above
            // the maximum.
            if (codePoint < minimum || codePoint > Character.MAX_CODE_POINT
                    || (codePoint >= Character.MIN_SURROGATE
                            && codePoint <= Character.MAX_SURROGATE)) {
                // overlong forms, surrogates and values above U+10FFFF
                throw new TransformException(messages[2]);
            }
            vector.addElement(Integer.valueOf(codePoint));
            bytesIndex++;
        }
        return vector;
    }
}
