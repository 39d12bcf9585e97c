/*
 * Seed bytes plus a counter, compared by value. The counters must match. Two null arrays count as
 * equal, while a single null does not. Otherwise the lengths and every byte must match. No
 * constructor sets the fields, so a new instance holds a null array and a zero counter.
 */
package crypto.params;

public class SeedData {
    
    private byte[] bytes;
    private int counter;
    
    public boolean equals( Object rhs ) {
        if( rhs == null || ! ( rhs instanceof SeedData ) ) { return false; }
        SeedData tmp = (SeedData) rhs;
        if( tmp.counter != counter ) { return false; }
        if( tmp.bytes == null || bytes == null ) { return tmp.bytes == bytes; }
        if( tmp.bytes.length != bytes.length ) { return false; }
        
        int q = 0;
        while( q != tmp.bytes.length ) {
            if( tmp.bytes[q] != bytes[q] ) { return false; }
            q++;
        }
        return true;
    }
}
