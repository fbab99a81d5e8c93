package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A string leaf written as a four-byte length, UTF-8 bytes and a trailing zero. The length
 * includes the zero.
 */
abstract class StringLeaf extends StreamCodec {
	public String value;
	String name;

	public StringLeaf(String name) {
		this.name = name;
	}

	// --------------------------------


	void reset() {
		// Reset yields the empty string, not null.
		this.value = "";
	}

	boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		int bl;
		byte[] value_buffer;
		try {
			if(this.value == null) {
				// has to encode or, may as well sub null with the empty string
				this.value = "";
			}
			value_buffer = this.value.getBytes("UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			return false;
		}

		// make sure we have room, add one for null-termination
		bl = value_buffer.length + 1;
		// "hi" gives bl 3 and takes 7 bytes: 00 00 00 03 'h' 'i' 00.
		if(buffer.length - offset < bl + 4) {
			return false;
		}

		// encode increment length and store into four bytes
		buffer[offset] = (byte)(bl >> 24);
		buffer[offset + 1] = (byte)(bl >> 16);
		buffer[offset + 2] = (byte)(bl >> 8);
		buffer[offset + 3] = (byte)bl;

		System.arraycopy(value_buffer, 0, buffer, offset + 4, value_buffer.length);
		// null-terminate!
		buffer[offset + 4 + value_buffer.length] = 0x00;

		// we grab the length and stored it as four bytes followed by string data plus null termination
		buffer_consumed[0] = bl + 4;

		return true;
	}


	boolean process(byte buffer[], int offset, int length, int length_consumed[]) {
		// must have at least enough room for a length...
		if(length < 4) return false;

		// bl includes the terminator, so it is at least 1. The terminator sits at offset + 3 + bl,
		// the last byte of the record.
		int bl = (buffer[offset] & 0xFF) << 24 |
			(buffer[offset + 1] & 0xFF) << 16 |
			(buffer[offset + 2] & 0xFF) << 8 |
			(buffer[offset + 3] & 0xFF);

		// must have a non-zero length
		if(bl <= 0) return false;

		// make sure we have those bytes...
		if(bl > length - 4) return false;

		// make sure there is the null at the end...
		if(buffer[offset + 3 + bl] != 0x00) {
			return false;
		}
		try {
			// bl - 1 drops the terminator. Zero bytes earlier in the data are kept as characters.
			this.value = new String(buffer, offset + 4, bl - 1, "UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			// the value is left unchanged
		}

		// we grab the length and were able to grab the field item from stream
		length_consumed[0] = bl + 4;

		return true;
	}

	boolean isFlushable() {
		return false;	// not flushable
	}

	void describe(StringBuffer out) {

		out.append(Indenter.getIndent());
		out.append(this.name);
		out.append('=');
		dumpValue(out);
		out.append('\n');
	}

	/**
	 * A null value prints as "null" inside the quotes.
	 */
	final void dumpValue(StringBuffer out) {
		out.append('"');
		out.append(this.value);
		out.append('"');
	}
}
