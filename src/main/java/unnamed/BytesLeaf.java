package unnamed;

/**
 * Leaf that carries an encoded inner packet: a four-byte big-endian length, then the bytes.
 */
abstract class BytesLeaf extends StreamCodec {
	private byte[] bytes = new byte[0];
	String name;

	public BytesLeaf(String name) {
		this.name = name;
	}

	// --------------------------------

	/**
	 * Encodes p and keeps a copy of its bytes, since the next encode of any packet reuses the
	 * shared buffer.
	 */
	public final void encode(Packet p) {
		p.encode();
		int length = p.getEncodedLength();
		this.bytes = new byte[length];
		System.arraycopy(Packet.getBuffer(), 0, this.bytes, 0, length);
	}

	public final byte[] getBytes() {
		return this.bytes;
	}

	public final int getLength() {
		return this.bytes.length;
	}

	// --------------------------------

	void reset() {
		this.bytes = new byte[0];
	}

	boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		int bl = this.bytes.length;
		// make sure room for the length and the bytes
		if(buffer.length - offset < bl + 4) return false;

		buffer[offset] = (byte)(bl >> 24);
		buffer[offset + 1] = (byte)(bl >> 16);
		buffer[offset + 2] = (byte)(bl >> 8);
		buffer[offset + 3] = (byte)bl;

		System.arraycopy(this.bytes, 0, buffer, offset + 4, bl);

		buffer_consumed[0] = bl + 4;

		return true;
	}

	boolean process(byte buffer[], int offset, int length, int length_consumed[]) {
		// must have at least enough room for a length...
		if(length < 4) return false;

		int bl = (buffer[offset] & 0xFF) << 24 |
			(buffer[offset + 1] & 0xFF) << 16 |
			(buffer[offset + 2] & 0xFF) << 8 |
			(buffer[offset + 3] & 0xFF);

		// make sure we have those bytes...
		if(bl < 0 || bl > length - 4) return false;

		this.bytes = new byte[bl];
		System.arraycopy(buffer, offset + 4, this.bytes, 0, bl);

		length_consumed[0] = bl + 4;

		return true;
	}

	boolean isFlushable() {
		return false;	// not flushable
	}

	void describe(StringBuffer out) {
		out.append(Indenter.getIndent());
		out.append(this.name);
		out.append("=(");
		out.append(this.bytes.length);
		out.append(" bytes)\n");
	}
}
