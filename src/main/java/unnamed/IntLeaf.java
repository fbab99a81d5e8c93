package unnamed;

/**
 * Four-byte big-endian int leaf. Bytes FF FF FF FF decode to -1.
 */
abstract class IntLeaf extends StreamCodec {
	public int value;
	String name;
	
	public IntLeaf(String name) {
		this.name = name;
	}
	
	void reset() {
		this.value = 0;	
	}
	
	boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		// make sure room
		if(buffer.length - offset < 4) return false;

		// encode int into four bytes
		buffer[offset] = (byte)(this.value >> 24);
		buffer[offset + 1] = (byte)(this.value >> 16);
		buffer[offset + 2] = (byte)(this.value >> 8);
		buffer[offset + 3] = (byte)this.value;
		
		buffer_consumed[0] = 4;

		return true;
	}
	
	boolean process(byte buffer[], int offset, int length, int length_consumed[]) {
		// not enough room
		if(length < 4) return false;
		
		// The first byte shifted left by 24 fills the sign bit, so no widening is needed here.
		this.value = (buffer[offset] & 0xFF) << 24 |
			(buffer[offset + 1] & 0xFF) << 16 |
			(buffer[offset + 2] & 0xFF) << 8 |
			(buffer[offset + 3] & 0xFF);
		
		// we always grab 4 bytes when we decode
		length_consumed[0] = 4;

		return true;
	}

	/**
	 * Returning false keeps this leaf out of the Sequence reset list.
	 */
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

	// broken out into its own routine so that subclasses can print
	// a single value

	void dumpValue(StringBuffer out) {
		out.append(this.value);
	}
}
