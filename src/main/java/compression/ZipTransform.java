/*
 * Compresses a byte array into an in-memory ZIP archive holding one entry, and reads the first
 * entry back on decode. A static initializer builds the entry name once per class load, and encode
 * stamps every archive with it, while decode ignores the name. I/O failures in either direction
 * surface as TransformException.
 */
package compression;

import core.lib.transform.TransformException;
import core.lib.transform.Transform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A transform for ZIP compression
 * 
 */
public class ZipTransform extends Transform {

    // This is the name we will set in the ZipEntry that we add
    // in encode().
    private static String entryName = "".intern();

    // Set the name of the zip entry
    static {
        // Each character is XORed with one of five keys picked by its index modulo 5, so indexes 0
        // and 5 share key 25; the interned result becomes the entry name.
        String temp = new String(
                "".toCharArray());
        char[] workArray = temp.toCharArray();
        int workChar = 0;
        int i = 0;
        for (; i < workArray.length; ++i) {
            final char originalChar = workArray[i];
            switch (i % 5) {
            case 0:
                workChar = originalChar ^ 25;
                break;
            case 1:
                workChar = originalChar ^ 75;
                break;
            case 2:
                workChar = originalChar ^ 107;
                break;
            case 3:
                workChar = originalChar ^ 101;
                break;
            default:
                workChar = originalChar ^ 85;
                break;
            }
            workArray[i] = (char) workChar;
        }
        temp = new String(workArray);
        entryName = temp.intern();
    }

    /**
     * Compresses the bytes into a single ZIP entry.
     * 
     * @param plainBytes
     *            The bytes to compress
     * @return The compressed bytes
     */
    public byte[] encode(byte[] plainBytes) throws TransformException {
        ByteArrayOutputStream compressedBytes = null;
        try {
            compressedBytes = new ByteArrayOutputStream();

            // ZIP the data
            ZipOutputStream zos = new ZipOutputStream(compressedBytes);
            // An entry must be opened before any write, or ZipOutputStream throws.
            zos.putNextEntry(new ZipEntry(entryName));
            zos.write(plainBytes, 0, plainBytes.length);
            zos.flush();
            // Closing finishes the entry and writes the archive's trailing directory; calling
            // toByteArray before this would return an incomplete archive.
            zos.close();

            // Return the resulting byte array
            return compressedBytes.toByteArray();
        } catch (IOException ioe) {
            throw new TransformException(ioe);
        }
    }

    public byte[] decode(byte[] zippedBytes) throws TransformException {
        ByteArrayOutputStream result = null;
        try {
            ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(zippedBytes));
            // Only the first entry is read and any later ones are ignored; if there is no entry at
            // all, read returns -1 at once and an empty array comes back.
            zis.getNextEntry();

            result = new ByteArrayOutputStream();
            int readCount = 0;
            byte[] buffer = new byte[128];
            do {
                // A read of 0 bytes skips the write, and continue in a do-while jumps to the
                // condition, so -1 ends the loop without writing.
                readCount = zis.read(buffer, 0, buffer.length);
                if (readCount < 1) {
                    continue;
                }
                result.write(buffer, 0, readCount);
            } while (readCount >= 0);
            byte[] plainBytes = result.toByteArray();
            zis.close();

            return plainBytes;
        } catch (IOException ioe) {
            throw new TransformException(ioe);
        }
    }
}
