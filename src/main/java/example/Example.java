package example;

import app.archive.ByteStore;
import app.archive.ChainTransform;
import app.archive.StoreReader;
import hex.HexTransform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

/**
 * Writes two key/value records, encodes them with a keyed chain and reads
 * them back with a StoreReader, printing each key with its value in hex.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // The encoder and the reader must use the same key; StoreReader refuses a store encoded
        // with another key.
        byte[] key = "example key".getBytes("UTF-8");

        ByteArrayOutputStream records = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(records);
        writeRecord(out, "greeting", "hello".getBytes("UTF-8"));
        writeRecord(out, "bytes", new byte[] { 0, 1, (byte) 0xFE, (byte) 0xFF });
        // Flush so that every record is in the buffer before it is read out.
        out.flush();

        byte[] encoded = new ChainTransform(key).encode(records.toByteArray());
        ByteStore store = new StoreReader(key).read(new ByteArrayInputStream(encoded));

        Enumeration keys = store.keys();
        while (keys.hasMoreElements()) {
            String name = (String) keys.nextElement();
            System.out.println(name + " = " + new String(HexTransform.toHex(store.get(name))));
        }
    }

    // Each record: 4-byte key length, key bytes, 4-byte value length, value bytes.
    private static void writeRecord(DataOutputStream out, String key, byte[] value) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");
        // The lengths count UTF-8 bytes, not characters.
        out.writeInt(keyBytes.length);
        out.write(keyBytes);
        out.writeInt(value.length);
        out.write(value);
    }
}
