/*
 * Keeps string keys mapped to byte-array values in a Hashtable, where putting a key again replaces
 * its earlier value. putAll copies entries in from another table, and clone uses it to fill a
 * table of its own. equals compares stores entry by entry using CodecUtil.areEqual. toProperties
 * turns each value into a String, and toString prints that view.
 */
package app.archive;

import core.lib.util.CodecUtil;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class ByteStore implements Cloneable {
    
    /**
     * Hashtable rejects null keys and null values, so put with either one throws
     * NullPointerException.
     */
    private Hashtable entries;
    
    public ByteStore() { entries = new Hashtable(); }
    
    public void put(String key, byte[] value) {
        entries.put(key, value);
    }
    
    public Enumeration keys() { return entries.keys(); }
    
    /**
     * Returns the stored array itself, or null when the key is absent.
     */
    public byte[] get (String key) {
        return (byte[]) entries.get(key);
    }
    
    public int size() {
        return entries.size();
    }
    
    /**
     * An entry whose key is not a String or whose value is not a byte[] raises ClassCastException.
     * That entry alone is skipped, and the rest of the table is still copied.
     */
    public void putAll(Hashtable current) {
        Enumeration keys = current.keys();
        while(keys.hasMoreElements()) {
            try {
                String key = (String) keys.nextElement();
                byte[] value = (byte[]) current.get(key);
                if (value != null) {
                    put(key, value);
                }
            } catch(ClassCastException e) {}
        }
    }
    
    /**
     * Each value is decoded with the encoding field. If that name is not a supported charset, the
     * platform default charset is used instead.
     */
    public Properties toProperties() {
        Properties props = new Properties();
        Enumeration keys = keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            byte[] value = get(key);
            try {
                props.put(key, new String(value, encoding));
            } catch (UnsupportedEncodingException e) {
                props.put(key, new String(value));
            }
        }
        return props;
    }
    
    public String toString() {
        return toProperties().toString();
    }

    /**
     * The copy gets a fresh table, so later puts on one store don't show in the other. putAll
     * copies references, so both stores share the same byte arrays.
     */
    protected Object clone() throws CloneNotSupportedException {
        ByteStore copy = (ByteStore) super.clone();
        copy.entries = new Hashtable();
        copy.putAll(entries);
        return copy;
    }
    
    /**
     * Sizes must match, and every key here must map in rhs to bytes of equal content. Keys are
     * distinct, so with equal sizes this covers both directions. A non-ByteStore argument returns
     * false through the caught ClassCastException.
     */
    public boolean equals(Object rh) {
        if (rh == null) { return false; }
        ByteStore rhs = null;
        try { rhs = (ByteStore) rh; }
        catch(ClassCastException e) { return false; }
        if (rhs.size() != size()) { return false; }
        Enumeration keys = keys();
        while(keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            byte[] value = rhs.get(key);
            if (value == null) { return false; }
            if ( ! CodecUtil.areEqual( get(key), value ) ) { return false; }
        }
        return true;
    }
    
    // Literals are stored XOR-masked with a repeating five-value pattern.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int q = 0; q < chars.length; q++) {
            int mask;
            switch (q % 5) {
                case 0:  mask = 46; break;
                case 1:  mask = 93; break;
                case 2:  mask = 103; break;
                case 3:  mask = 38; break;
                default: mask = 43; break;
            }
            chars[q] = (char) (chars[q] ^ mask);
        }
        return new String(chars).intern();
    }
    
    private static String encoding = decode("");
}
