package core.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Byte array helpers and compression through java.util.zip.
 * 
 */
public class CodecUtil {

    /**
     * Compares two arrays; two nulls are equal.
     */
    public static boolean areEqual(byte[] a, byte[] b) {
        // Null equals only null; otherwise the lengths and every byte must match.
        return Arrays.equals(a, b);
    }

    /**
     * Reads the stream to its end.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        // Reads to the end of the stream but does not close it.
        return in.readAllBytes();
    }

    /**
     * Converts the first four bytes, big-endian, to an int.
     */
    public static int toInt(byte[] bytes) {
        // Needs at least four bytes. For example, {0, 0, 1, 2} gives 258, and {0xFF, 0, 0, 0}
        // gives a negative int.
        return (toUnsigned(bytes[0]) << 24) | (toUnsigned(bytes[1]) << 16)
                | (toUnsigned(bytes[2]) << 8) | toUnsigned(bytes[3]);
    }

    /**
     * Returns a new array holding the first array followed by the second.
     */
    public static byte[] concat(byte[] first, byte[] second) {
        // copyOf pads with zeros up to the full length, and arraycopy then fills the tail.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Returns the byte's value from 0 to 255.
     */
    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    /**
     * Compresses the bytes with a Deflater.
     */
    public static byte[] encode(byte[] plainBytes) throws CodecException {
        Deflater deflater = new Deflater();
        deflater.setInput(plainBytes);
        // Without finish, finished never turns true and the loop below would never end.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * Decompresses bytes made by {@link #encode(byte[])}.
     * 
     * @exception CodecException
     *                Thrown if the input is not a whole compressed stream.
     */
    public static byte[] decode(byte[] encodedBytes) throws CodecException {
        Inflater inflater = new Inflater();
        inflater.setInput(encodedBytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // No output while input or a dictionary is still needed means the stream stopped
                // early; without this check the loop would spin forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new CodecException("truncated compressed data");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            throw new CodecException(e);
        } finally {
            // Frees the inflater on every path, including both throws.
            inflater.end();
        }
        return out.toByteArray();
    }
}
