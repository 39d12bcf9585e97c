/*
 * Tests InsertableByteStream inserting, appending, skipping and resetting around the read
 * position.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class InsertableByteStreamTest {

	/**
	 * Math.max turns a -1 end-of-stream result into an empty string.
	 */
	private static String readAll(InsertableByteStream in) {
		byte[] data = new byte[in.available()];
		int n = in.read(data);
		return new String(data, 0, Math.max(n, 0));
	}

	@Test
	public void insertedBytesAreReadInOrder() {
		InsertableByteStream in = new InsertableByteStream("abcf".getBytes());
		assertEquals('a', in.read());
		// Inserts "de", two bytes from offset 1, at two bytes past the read position, so the
		// unread bytes become "bcdef".
		in.insert("xdey".getBytes(), 1, 2, 2);
		in.append("g".getBytes());
		assertEquals(1, in.skip(1));
		assertEquals(5, in.available());
		assertEquals("cdefg", readAll(in));
		assertEquals(-1, in.read());
		// Appending after the end makes the stream readable again.
		in.append("h".getBytes());
		assertEquals("h", readAll(in));
		in.append("ij".getBytes());
		in.reset();
		assertEquals(0, in.available());
	}

	@Test
	public void insertPastUnreadBytesThrows() {
		InsertableByteStream in = new InsertableByteStream("ab".getBytes());
		in.read();
		try {
			// Position 2 lies past the single unread byte, so the insert throws and leaves the
			// stream unchanged.
			in.insert("x".getBytes(), 0, 1, 2);
			fail("inserted past the unread bytes");
		} catch(ArrayIndexOutOfBoundsException expected) {
		}
		assertEquals("b", readAll(in));
	}
}
