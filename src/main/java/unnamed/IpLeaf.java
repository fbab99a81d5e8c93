package unnamed;

/**
 * Holds the address as dotted text and encodes it as four raw bytes.
 */
abstract class IpLeaf extends StreamCodec {
	private byte[] address = new byte[4];
	private String text;
	private String name;
	
	public IpLeaf(String name) {
		this.name = name;
	}
	
	final void reset() {
		this.text = "0.0.0.0";
		for(int i = 0; i < 4; i++) {
			this.address[i] = 0;
		}
	}
	
	final boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		// make sure room. ip's are not null terminated
		if(buffer.length - offset < 4) return false;

		// String ip = "XXX.XXX.XXX.XXX"; at most. The return result of
		// indexOf() is checked for -1 on every octet.
		
		int begin = 0, period = 0;
		for(int i = 0; i < 3; i++) {
			
			// if there is no period then the address is malformed
			if((period = this.text.indexOf('.', period + 1)) == -1) return false;
			// A non-numeric octet makes parseInt throw. Values above 255 wrap in the byte cast, so
			// "256" encodes as 0.
			buffer[offset + i] = (byte)Integer.parseInt(this.text.substring(begin, period));
			// parse the next octet
			begin = period + 1;
		}
		// The last octet is everything after the third dot, so any further dot makes parseInt
		// throw.
		buffer[offset + 3] = (byte)Integer.parseInt(this.text.substring(begin));
		
		// we always grab 4 bytes when we encode
		buffer_consumed[0] = 4;

		return true;
	}
	
	final boolean process(byte buffer[], int offset, int length, int length_consumed[]) {
		// not enough room
		if(length < 4) return false;
		
		StringBuffer out = new StringBuffer();
		this.address[0] = buffer[offset];
		this.address[1] = buffer[offset + 1];
		this.address[2] = buffer[offset + 2];
		this.address[3] = buffer[offset + 3];
		
		// Masking prints each octet unsigned, so 200 appears as 200 rather than -56.
		out.append(buffer[offset] & 0xFF);
		out.append(new String("."));
		out.append(buffer[offset + 1] & 0xFF);
		out.append(new String("."));
		out.append(buffer[offset + 2] & 0xFF);
		out.append(new String("."));
		out.append(buffer[offset + 3] & 0xFF);
		
		this.text = out.toString();
		
		// we always grab 4 bytes when we decode
		length_consumed[0] = 4;
		
		return true;
	}

	final boolean isFlushable() {
		return false;	// not flushable
	}
	
	final void describe(StringBuffer out) {
		out.append(Indenter.getIndent());
		out.append(this.name);
		out.append('=');
		out.append(this.text);
		out.append('\n');
	}

}
