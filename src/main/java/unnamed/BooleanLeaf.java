package unnamed;

/**
 * Boolean leaf written as one byte: 0 is false, anything else true.
 */
abstract class BooleanLeaf extends StreamCodec {
	public boolean value;
	String name;

	public BooleanLeaf(String name) {
		this.name = name;
	}

	void reset() {
		this.value = false;
	}

	boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		// make sure room
		if(buffer.length - offset < 1) return false;

		buffer[offset] = (byte)(this.value ? 1 : 0);

		buffer_consumed[0] = 1;

		return true;
	}

	boolean process(byte buffer[], int offset, int length, int length_consumed[]) {
		// not enough room
		if(length < 1) return false;

		this.value = buffer[offset] != 0;

		// we always grab 1 byte when we decode
		length_consumed[0] = 1;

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
		out.append(this.value);
		out.append('\n');
	}
}
