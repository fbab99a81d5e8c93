/*
 * Encodes one signed 64-bit value as eight big-endian bytes, and decodes such bytes back into the
 * same public value field. Both directions report 8 bytes used through the one-element array
 * argument. describe prints the value as name=value.
 */
package unnamed;

/**
 * Eight-byte big-endian long leaf. isFlushable is false, so a Sequence flush leaves its value
 * alone.
 */
abstract class LongLeaf extends StreamCodec {
	public long value;
	private String name;
	
	public LongLeaf(String name) {
		this.name = name;
	}
	
	final void reset() {
		this.value = 0;	
	}
	
	final boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		// make sure room
		if(buffer.length - offset < 8) return false;

		// encode long into eight bytes
		buffer[offset] = (byte)(this.value >> 56);
		buffer[offset + 1] = (byte)(this.value >> 48);
		buffer[offset + 2] = (byte)(this.value >> 40);
		buffer[offset + 3] = (byte)(this.value >> 32);
		buffer[offset + 4] = (byte)(this.value >> 24);
		buffer[offset + 5] = (byte)(this.value >> 16);
		buffer[offset + 6] = (byte)(this.value >> 8);
		buffer[offset + 7] = (byte)this.value;
		
		buffer_consumed[0] = 8;

		return true;
	}
	
	/**
	 * length counts the bytes left from offset, not the buffer size; with fewer than 8 it returns
	 * false and value is unchanged.
	 */
	final boolean process(byte buffer[], int offset, int length, int length_consumed[]) {
		// not enough room
		if(length < 8) return false;
		
		// Each byte is masked with 0xFF and widened to long before shifting, so shifts of 32 or
		// more do not wrap and 0x80 is not sign-extended; eight bytes 00 … 00 FF decode to 255,
		// not -1.
		this.value =
			(long)(buffer[offset] & 0xFF) << 56 |
			(long)(buffer[offset + 1] & 0xFF) << 48 |
			(long)(buffer[offset + 2] & 0xFF) << 40 |
			(long)(buffer[offset + 3] & 0xFF) << 32 |
			(long)(buffer[offset + 4] & 0xFF) << 24 |
			(long)(buffer[offset + 5] & 0xFF) << 16 |
			(long)(buffer[offset + 6] & 0xFF) << 8 |
			(long)(buffer[offset + 7] & 0xFF);
		
		length_consumed[0] = 8;

		return true;
	}

	final boolean isFlushable() {
		return false;	// not flushable
	}
	
	final void describe(StringBuffer out) {
		out.append(Indenter.getIndent());
		out.append(this.name);
		out.append('=');
		out.append(this.value);
		out.append('\n');
	}

}
