package app.io;

import java.io.ByteArrayInputStream;

/**
 * Byte array input stream that allows inserting and appending bytes
 * into the unread part of the stream.
 */

public class InsertableByteStream extends ByteArrayInputStream {

	/** Lock guarding changes of the buffer. */
	protected Object lock = new byte[0];
	
	/** Cleared on each insertion. */
	protected boolean dirty = false;	
	
	private static String[] messages;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "" };
		messages = new String[encoded.length];
		for(int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for(int i = 0; i < chars.length; i++) {
				int key;
				switch(i % 5) {
					case 0:
						key = 102;
						break;
					case 1:
						key = 95;
						break;
					case 2:
						key = 16;
						break;
					case 3:
						key = 49;
						break;
					default:
						key = 15;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			messages[n] = new String(chars).intern();
		}
	}
	
	public InsertableByteStream() {
		this(new byte[0]);
	}

	public InsertableByteStream(final byte[] buf) {
		super(buf);
		if(buf == null) throw new NullPointerException(messages[0]);
	}

	/**
	 * Inserts passed bytes into the unread part of the stream. The unread bytes
	 * become the new buffer and the position is reset to its start.
	 *
	 * @param data	the bytes to insert
	 * @param off				the <code>start offset</code> in the array of <code>data</code> values.
	 * @param len				the <code>length</code> of the array of <code>data</code> values.
	 * @param insertAt	the amount of unread bytes kept before the inserted ones.
	 * @exception  NullPointerException  If <code>data</code> is <code>null</code>.
	 * @exception  ArrayIndexOutOfBoundsException	If <code>off</code> or <code>len</code> is negative,
	 *					or <code>off + len</code> is greater than <code>data.length</code>
	 * @exception  ArrayIndexOutOfBoundsException	If <code>insertAt</code> is greater than 
	 *						amount of the unread bytes.
	 */
	public void insert(final byte[] data, final int off, final int len, final int insertAt) {
		if(data == null) throw new NullPointerException(messages[0]);
		if((off < 0) || (len < 0)) throw new ArrayIndexOutOfBoundsException(messages[6]);
		if ((off + len) > data.length) {
			throw new ArrayIndexOutOfBoundsException(messages[2]+data.length+messages[3]+(off+len));
		}
		synchronized(lock) {
			if(insertAt > (count - pos)) 
				throw new ArrayIndexOutOfBoundsException(messages[5]+insertAt+messages[4]+(count - pos));
			dirty = false;
			final int remains = (count - pos);
			final byte[] newBuf = new byte[remains + len];
			System.arraycopy(buf, pos, newBuf, 0, insertAt);
			System.arraycopy(data, off, newBuf, insertAt, len);
			System.arraycopy(buf, (insertAt + pos), newBuf, (insertAt + len), (remains - insertAt));
			buf = newBuf;
			count = (remains + len);
			pos = 0;
		}
	}
	
	/**
	 * Appends passed bytes to the stream tail.
	 *
	 * @param data the bytes to append
	 * @exception  NullPointerException  If <code>data</code> is <code>null</code>.
	 */
	public void append(final byte[] data) {
		if(data == null) throw new NullPointerException(messages[0]);
		append(data,0,data.length);
	}
	
	/**
	 * Appends passed bytes to the stream tail.
	 *
	 * @param data	the bytes to append
	 * @param off		the <code>start offset</code> in the array of <code>data</code> values.
	 * @param len		the <code>length</code> of the array of <code>data</code> values.
	 * @exception  NullPointerException  If <code>data</code> is <code>null</code>.
	 * @exception  ArrayIndexOutOfBoundsException	If <code>off</code> or <code>len</code> is negative,
	 *					or <code>off + len</code> is greater than <code>data.length</code>
	 */
	public void append(final byte[] data, final int off, final int len) {
		synchronized(lock) {
			insert(data,off,len,(count - pos));
		}
	}
	
	/**
	 * This stream doesn't support mark-reset, because insertion shifts its start.
	 *
	 * @return  always <code>false</code>
	 */
	public boolean markSupported() {
		return false;
	}
	
	/**
	 * Reads the next byte of the stream.
	 * <p>This implementation synchronizes <code>lock</code>
	 *
	 * @return  the next byte, or minus one at the end of the stream.
	 */
	public int read() {
		synchronized(lock) {
			return super.read();
		}
	}
	
	/**
	 * Reads up to <code>data.length</code> bytes from the stream into an array of bytes.
	 *
	 * @param data the array to read into
	 * @return  the number of bytes read, or minus one at the end of the stream.
	 * @exception  NullPointerException  If <code>data</code> is <code>null</code>.
	 */
	public int read(byte[] data) {
		if(data == null) throw new NullPointerException(messages[0]);
		return read(data,0,data.length);
	}

	/**
	 * Reads up to <code>len</code> bytes from the stream into an array of bytes.
	 * 
	 * This implementation synchronizes <code>lock</code>
	 *    
	 * @param data	the array to read into
	 * @param ofs		the <code>start offset</code> in the array of <code>data</code> values.
	 * @param len		the <code>length</code> of the array of <code>data</code> values.
	 * @return  the number of bytes read, or minus one at the end of the stream.
	 * @exception  NullPointerException  If <code>data</code> is <code>null</code>.
	 * @exception  ArrayIndexOutOfBoundsException	If <code>ofs</code> or <code>len</code> is negative,
	 *					or <code>ofs + len</code> is greater than <code>data.length</code>
	 */
	public int read(byte[] data, int ofs, int len) {
		if(data == null) throw new NullPointerException(messages[0]);
		if((ofs < 0) || (len < 0)) throw new ArrayIndexOutOfBoundsException(messages[1]);
		if ((ofs + len) > data.length) {
			throw new ArrayIndexOutOfBoundsException(messages[2]+data.length+messages[3]+(ofs+len));
		}
		synchronized(lock) {
			return super.read(data,ofs,len);
		}
	}
	
	/**
	 * Skips over and discards up to <code>n</code> bytes of data from this input 
	 * stream. The actual number of bytes skipped is returned.
	 * 
	 * <p>This implementation synchronizes <code>lock</code>
	 *    
	 * @param n the number of bytes to be skipped.
	 * @return the actual number of bytes skipped.
	 * @exception  ArrayIndexOutOfBoundsException	If <code>n</code> is negative.
	 */
	public long skip(long n) {
		if(n < 0) throw new ArrayIndexOutOfBoundsException(messages[7]);
		synchronized(lock) {
			return super.skip(n);
		}
	}
	
	/**
	 * Resets this input stream. This reset dispose of byte buffer, but stream still 
	 * available.
	 * <p>This implementation synchronizes <code>lock</code>
	 */
	public void reset() {
		synchronized(lock) {
			pos = 0;
			count = 0;
			buf = new byte[0];
		}
	}
	
	/**
	 * Returns the number of bytes that can be read (or skipped over) from this 
	 * input stream.
	 * <p>This implementation synchronizes <code>lock</code>
 	 *
	 * @return  the number of bytes that can be read from this input stream.
	 */
	public int available() {
		synchronized(lock) {
			return super.available();
		}
	}
}
