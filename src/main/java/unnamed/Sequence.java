package unnamed;

import java.util.Vector;

/**
 * A group of leaves and nested nodes, encoded in the order they were added. It is reported ready
 * only while present is set.
 */
abstract class Sequence extends BufferedCodec {
	private String name;
	private boolean present;
	private long hash;
	private byte[] digest;
	private Vector elements = new Vector();
	private Vector resettable = new Vector();

	// --------------------------------
	
	public Sequence() {
		
	}
	
	public Sequence(String name) {
		this.name = name;
		
		this.present = false;

		Digest d = new Digest();
		d.update(name);
		digest = d.getDigest();

		// Same name hash as NodeArray: the first eight digest bytes read big-endian. The
		// no-argument constructor leaves the hash at 0 and the digest and name null.
		hash = (long)(digest[0] & 0xFF) << 56 | (long)(digest[1] & 0xFF) << 48 |
			(long)(digest[2] & 0xFF) << 40 | (long)(digest[3] & 0xFF) << 32 |
			(long)(digest[4] & 0xFF) << 24 | (long)(digest[5] & 0xFF) << 16 |
			(long)(digest[6] & 0xFF) << 8 | (long)(digest[7] & 0xFF);	
	}

	// --------------------------------
	
	public final void setPresent() {
		this.present = true;
	}
	
	public final void clearPresent(boolean clearLeafs) {
		this.present = false;
	}
	
	/**
	 * Leaves whose isFlushable returns true (the array leaves) are also recorded, so flush empties
	 * them. Scalar leaves keep their last value across a flush.
	 */
	final void addLeaf(StreamCodec s) {
		this.elements.addElement(s);
		if(s.isFlushable()) {
			this.resettable.addElement(s);
		}
	}
	
	public final boolean isReady() {
		return this.present;
	}
	
	// -----------------------------------
	
	final long nameHash() {
		return hash;
	}
	
	final byte[] nameDigest() {
		return digest;
	}
	
	/**
	 * Only array leaves and attached nodes are cleared here. Scalar leaf values survive a flush.
	 */
	final void flush() {
		this.present = false;
		for(int i = 0; i < this.resettable.size(); i++) {
			Object o = this.resettable.elementAt(i);
			if(o instanceof StreamCodec) {
				((StreamCodec)o).reset();
			}
			else if(o instanceof BufferedCodec) {
				((BufferedCodec)o).flush();
			}
		}
	}
	
	/**
	 * Layout: a leading 1, then each element in order. Leaves are written raw. A node is written
	 * as 1, a four-byte length and its data when ready, or as a single 0 otherwise.
	 */
	final boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		// if nothing to write to, return false
		if(buffer.length - offset <= 0) return false;
		
		// we must be available to be encoded, so write out a 1 here
		buffer[offset] = 1;
		int buffer_encoded = 1;
		
		int sub_buffer_encoded[] = new int[1];
		for(int e = 0; e < this.elements.size(); e++) {
			Object o = this.elements.elementAt(e);
			if(o instanceof StreamCodec) {
				if(!((StreamCodec)o).process(buffer, offset + buffer_encoded, sub_buffer_encoded)) {
					return false;
				}
				buffer_encoded += sub_buffer_encoded[0];
			}
			else if(o instanceof BufferedCodec) {
				// a present node gets a 1, a four-byte record length and its data
				if(((BufferedCodec)o).isReady()) {
					if(buffer.length - offset - buffer_encoded < 5) return false;
					buffer[offset + buffer_encoded] = 1;
					// Data starts five bytes ahead, leaving space for the presence byte and the
					// length that is written after it.
					if(!((BufferedCodec)o).process(buffer, offset + buffer_encoded + 5, sub_buffer_encoded)) { 
						return false;
					}
					// record that many bytes encoded for the record length
					buffer[offset + buffer_encoded + 1] = (byte)(sub_buffer_encoded[0] >> 24);
					buffer[offset + buffer_encoded + 2] = (byte)(sub_buffer_encoded[0] >>> 16);
					buffer[offset + buffer_encoded + 3] = (byte)(sub_buffer_encoded[0] >>> 8);
					buffer[offset + buffer_encoded + 4] = (byte)(sub_buffer_encoded[0]);
					buffer_encoded += 5 + sub_buffer_encoded[0];
				}
				else {
					if(buffer.length - offset - buffer_encoded <= 0) return false;
					// this guy wasn't present, so skip him...
					buffer[offset + buffer_encoded] = 0;
					buffer_encoded += 1;
				}
			}
		}
		
		buffer_consumed[0] = buffer_encoded;
		return true;
	}
	
	final boolean process(byte buffer[], int offset, int length) {
		// if no room for presence != 0, length == zero, bail
		if(length <= 0) return false;

		// The first byte is only counted, never checked. The loop starts right after it.
		int buffer_parsed = 1;
		int leaf_parsed[] = new int[1];
		for(int e = 0; e < this.elements.size(); e++) {
			Object o = this.elements.elementAt(e);
			// Input that ends before all elements are read is not an error. The remaining elements
			// are reset or flushed, so shorter input from fewer fields still decodes.
			if(buffer_parsed == length) {
				// if we have finished parsing but still have protocol
				// element's left to parse, then flush them all.
				
				if(o instanceof StreamCodec) {
					((StreamCodec)o).reset();
				}
				else if(o instanceof BufferedCodec) {
					((BufferedCodec)o).flush();
				}
			}
			else if(o instanceof StreamCodec) {
				if(!((StreamCodec)o).process(buffer, offset + buffer_parsed, length - buffer_parsed, leaf_parsed)) {
					return false;
				}
				buffer_parsed += leaf_parsed[0];
			}
			else if(o instanceof BufferedCodec) {
				// not enough room for the presence byte
				if(length - buffer_parsed <= 0) return false;

				// if presence is 1, the node is available
				if(buffer[offset + buffer_parsed] == 1) {
					// make sure the presence and the length are there
					if(length - buffer_parsed < 5) return false;
					
					// make sure the complete group is present
					int thisLength = (buffer[offset + buffer_parsed + 1] & 0xFF) << 24 |
						(buffer[offset + buffer_parsed + 2] & 0xFF) << 16 |
						(buffer[offset + buffer_parsed + 3] & 0xFF) << 8 |
						(buffer[offset + buffer_parsed + 4] & 0xFF);
						
					// Only a presence byte of exactly 1 reads a record. Any other value is treated
					// as absent and takes one byte.
					if(thisLength < 0 || thisLength > length - buffer_parsed - 5) return false;
					
					if(!((BufferedCodec)o).process(buffer, offset + buffer_parsed + 5, thisLength)) { 
						return false;
					}
					buffer_parsed += thisLength + 5;
				}
				else {
					// skip the presence
					buffer_parsed += 1;
				}
			}
		}
		
		// we were able to read something sais this guy was present
		this.present = true;
		
		return true;
	}

	/**
	 * With a null name (no-argument constructor) no header line is printed, but children are still
	 * indented. Nodes that are not ready are left out.
	 */
	final void describe(StringBuffer out) {
		if(this.name != null) {
			out.append(Indenter.getIndent());
			out.append(this.name);
			out.append(":\n");
		}
		Indenter.increase();
		for(int i = 0; i < this.elements.size(); i++) {
			Object o = this.elements.elementAt(i);
			if(o instanceof StreamCodec) {
				((StreamCodec)o).describe(out);
			}
			else if(o instanceof BufferedCodec) {
				if(((BufferedCodec)o).isReady()) {
					((BufferedCodec)o).describe(out);
				}
			}
		}
		Indenter.decrease();
	}
	
	/**
	 * Attached nodes are always flushed along with the sequence.
	 */
	final void attach(BufferedCodec message) {
		this.elements.addElement(message);
		this.resettable.addElement(message);
	}
}
