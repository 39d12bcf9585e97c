package hex;

import core.lib.util.CodecUtil;
import core.lib.transform.TransformException;
import core.lib.transform.Transform;

import java.util.Hashtable;

public class HexTransform extends Transform {

    /**
     * A table in which each row represents an integer from zero to 255 as a
     * pair of two hex digits, &quot;00&quot; to &quot;FF&quot;. Does not
     * contain any line breaks or other non-hex characters.
     */
    private static String[] hexTable = null;

    /**
     * A table mapping hex-encoded bytes to their byte values.
     */
    private static Hashtable decodeTable = null;

    // The prefix of the error thrown when invalid hex-encoded bytes are
    // encountered.
    private static String errorPrefix = "".intern();

    static {
        String temp = new String("".toCharArray());
        char[] workArray = temp.toCharArray();
        int workChar = 0;
        int i = 0;
        for (; i < workArray.length; ++i) {
            final char originalChar = workArray[i];
            switch (i % 5) {
            case 0:
                workChar = originalChar ^ 57;
                break;
            case 1:
                workChar = originalChar ^ 'P';
                break;
            case 2:
                workChar = originalChar ^ 'Z';
                break;
            case 3:
                workChar = originalChar ^ 18;
                break;
            default:
                workChar = originalChar ^ 'R';
                break;
            }
            workArray[i] = (char) workChar;
        }
        temp = new String(workArray);
        errorPrefix = temp.intern();
    }

    static {
        hexTable = new String[256];
        decodeTable = new Hashtable();
        initHexTable();
        initDecodeTable();
    }

    /**
     * Encodes the given bytes as hexadecimal digits.
     * 
     * @see #toHex(byte[])
     */
    public byte[] encode(byte[] plainBytes) throws TransformException {
        return toHex(plainBytes);
    }

    /**
     * Decodes the given hexadecimal digits to bytes.
     * 
     * @see #fromHex(byte[])
     */
    public byte[] decode(byte[] hexBytes) throws TransformException {
        return fromHex(hexBytes);
    }

    /**
     * Converts the given bytes to a string of hexadecimal digits. Each
     * byte is represented by a pair of digits.
     * 
     * @param bytes
     *            The bytes to convert
     * @return The converted bytes.
     * @see #fromHex(byte[])
     */
    public static byte[] toHex(byte[] bytes) {
        // Set the StringBuffer to exactly twice the number of bytes,
        // to avoid overfilling and growing the result
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            int index = bytes[i];
            if (index < 0) {
                index += 256;
            }
            buffer.append(hexTable[index]);
        }
        return buffer.toString().getBytes();
    }

    /**
     * Converts a hex-encoded array of bytes to a decoded array. The lower
     * bounds of this method's contract are thus:
     * 
     * <pre>
     * 
     * {@code Arrays.equals(bytes, HexTransform.fromHex(HexTransform.toHex(bytes)))}
     * 
     * </pre>
     * 
     * where "bytes" can represent any array of bytes, including the empty
     * array.
     * 
     * @param bytes
     *            The bytes to convert
     * @return The converted bytes, a binary representation of the
     *         hex-represented string input
     * @see #toHex(byte[])
     */
    public static byte[] fromHex(byte[] bytes) throws TransformException {
        final byte[] workBytes = normalizeHex(bytes);
        byte[] decodedBytes = new byte[(workBytes.length / 2)];
        int parsedChars = 0;
        int decodedCount = 0;
        while (parsedChars < workBytes.length) {
            StringBuffer temp = new StringBuffer(2);
            temp.append((char) workBytes[parsedChars++]);
            temp.append((char) workBytes[parsedChars++]);
            Byte current = (Byte) decodeTable.get(temp.toString());
            if (current == null) {
                throw new TransformException(new StringBuffer(errorPrefix)
                        .append(temp.toString()).append("").toString());
            }
            decodedBytes[decodedCount++] = current.byteValue();
        }
        return decodedBytes;
    }

    /**
     * Converts a hex-encoded array of bytes to a decoded array. The lower
     * bounds of this method's contract are thus:
     * 
     * <pre>
     * 
     * {@code Arrays.equals(bytes, HexTransform.fromHexString(String(HexTransform.toHex(bytes)))}
     * 
     * </pre>
     * 
     * where "bytes" can represent any array of bytes, including the empty
     * array.
     * 
     * @param string
     *            The string to convert
     * @return The converted bytes, a binary representation of the
     *         hex-represented string input
     * @see #toHex(byte[])
     */
    public static byte[] fromHexString(String string) throws TransformException {
        return fromHex(string.getBytes());
    }

    /**
     * Copies a byte array containing hex digits, joining odd-length input
     * with a prefix, and converts lowercase hex letters to uppercase.
     * 
     * @param hexBytes
     *            An arbitrary hex-encoded array
     * @return A properly normalized array
     */
    protected static byte[] normalizeHex(byte[] hexBytes) {
        byte[] workBytes = null;
        if ((hexBytes.length % 2) != 0) {
            workBytes = CodecUtil.concat("".getBytes(),
                    hexBytes);
        } else {
            workBytes = new byte[hexBytes.length];
            System.arraycopy(hexBytes, 0, workBytes, 0, hexBytes.length);
        }

        // For each byte in the array, convert lowercase to uppercase
        for (int pos = 0; pos < workBytes.length; ++pos) {
            final char currentChar = (char) workBytes[pos];
            switch (currentChar) {
            case 'a':
                workBytes[pos] = (byte) 'A';
                break;
            case 'b':
                workBytes[pos] = (byte) 'B';
                break;
            case 'c':
                workBytes[pos] = (byte) 'C';
                break;
            case 'd':
                workBytes[pos] = (byte) 'D';
                break;
            case 'e':
                workBytes[pos] = (byte) 'E';
                break;
            case 'f':
                workBytes[pos] = (byte) 'F';
                break;
            }
        }

        return workBytes;
    }

    /**
     * Returns the 16 hex digits used to build the hex table.
     */
    protected static char[] hexDigits() {
        char[] array = {
                '0', // 0 * 2^0
                '1', // 1 * 2^0
                '2', // 1 * 2^1
                '3', // 3 * 2^0
                '4', // 1 * 2^2
                '5', // 5 * 2^0
                '6', // 3 * 2^1
                '7', // 7 * 2^0
                '8', // 1 * 2^3
                '9', // 9 * 2^0
                'A', // 5 * 2^1
                'B', // 11 * 2^0
                'C', // 3 * 2^2
                'D', // 13 * 2^0
                'E', // 7 * 2^1
                'F' // 15 * 2^0
        };
        return array;
    }

    /**
     * Initializes the table that converts integers 0 through 255 to their
     * two-digit hex representations.
     */
    private static void initHexTable() {
        char[] symbols = HexTransform.hexDigits();
        int counter = 0;
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                StringBuffer temp = new StringBuffer(2);
                temp.append(symbols[i]);
                temp.append(symbols[j]);

                HexTransform.hexTable[counter++] = temp.toString();
            }
        }
    }

    /**
     * Initializes a mapping between the hex symbols 00-FF and their binary
     * representations.
     */
    private static void initDecodeTable() {
        for (int i = 0; i < HexTransform.hexTable.length; i++) {
            HexTransform.decodeTable.put(HexTransform.hexTable[i],
                    Byte.valueOf((byte) i));
        }
    }
}
