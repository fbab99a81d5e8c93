package unnamed;

import java.util.Vector;

/**
 * A repeated group. It is written as a four-byte count, then one length-prefixed record per
 * element. Elements are created on demand by newElement and are kept, not discarded, when the
 * array is flushed.
 */
abstract class NodeArray extends BufferedCodec {
	private String name;
	private int count;
	private long hash;
	private byte[] digest;
	private Vector elements = new Vector();
	
	// --------------------------------
	
	public NodeArray(String name) {
		this.name = name;
		
		this.count = 0;

		Digest d = new Digest();
		d.update(name);
		digest = d.getDigest();

		// The first eight digest bytes are packed big-endian into the long that names this node in
		// a packet. Bytes 01 02 .. 08 give 0x0102030405060708. The digest must be at least eight
		// bytes long.
		hash = (long)(digest[0] & 0xFF) << 56 | (long)(digest[1] & 0xFF) << 48 |
			(long)(digest[2] & 0xFF) << 40 | (long)(digest[3] & 0xFF) << 32 |
			(long)(digest[4] & 0xFF) << 24 | (long)(digest[5] & 0xFF) << 16 |
			(long)(digest[6] & 0xFF) << 8 | (long)(digest[7] & 0xFF);
	}

	protected abstract BaseConfig newElement();

	// --------------------------------

	public final int getCount() {
		return this.count;
	}

	/**
	 * Touching index n grows the store to n + 1 elements and raises count to n + 1. So
	 * getElement(4) on an empty array creates five elements and makes count 5.
	 */
	public final BaseConfig getElement(int element) {
		int size = this.elements.size();
		if(element + 1 > size) {
			this.elements.ensureCapacity(element + 1);
			for(int i = size; i < element + 1; i++) {
				this.elements.addElement(this.newElement());
			}
		}
		if(element + 1 > this.count) {
			this.count = element + 1;
		}
		return (BaseConfig)this.elements.elementAt(element);
	}

	
	public final boolean isReady() {
		return this.count > 0;
	}

	// --------------------------------

	final long nameHash() {
		return hash;
	}
	
	final byte[] nameDigest() {
		return digest;
	}
	
	/**
	 * Elements are flushed but kept, so later getElement or decode calls reuse them. Only count
	 * drops back to zero.
	 */
	final void flush() {
		for(int i = 0; i < this.elements.size(); i++) {
			((BufferedCodec)this.elements.elementAt(i)).flush();
		}
		this.count = 0;
	}
	
	/**
	 * Returns false as soon as the buffer runs out. Bytes already written before the failure stay
	 * in the buffer.
	 */
	final boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		// need to encode the length first, make sure there is room...
		//
		if(buffer.length - offset < 4) return false;
		buffer[offset] = (byte)(count >> 24);
		buffer[offset + 1] = (byte)(count >> 16);
		buffer[offset + 2] = (byte)(count >> 8);
		buffer[offset + 3] = (byte)count;
		int buffer_encoded = 4;
		
		// encode all the elements...
		//
		int element_consumed[] = new int[1];
		for(int i = 0; i < count; i++) {
			// ensure room in the buffer for the element length
			//
			if(buffer.length - offset - buffer_encoded < 4) return false;
			// The element is written four bytes ahead so its length can be filled in behind it
			// once it is known.
			if(!((BufferedCodec)this.elements.elementAt(i)).process(buffer, offset + buffer_encoded + 4, element_consumed)) {
				return false;
			}
			
			// we encoded that many bytes, store the length in front of the element
			buffer[offset + buffer_encoded] = (byte)(element_consumed[0] >> 24);
			buffer[offset + buffer_encoded + 1] = (byte)(element_consumed[0] >> 16);
			buffer[offset + buffer_encoded + 2] = (byte)(element_consumed[0] >> 8);
			buffer[offset + buffer_encoded + 3] = (byte)element_consumed[0];
			// advance pointer so next one starts in the right place
			buffer_encoded += 4 + element_consumed[0];
		}
		
		buffer_consumed[0] = buffer_encoded;
		return true;
	}
	
	final boolean process(byte buffer[], int offset, int length) {
		// we need at least a count, make sure we have something for that...
		if(length < 4) return false;
		// Every element needs at least its four-byte length. So with length 20, the count may be
		// at most (20 - 4) / 4 = 4. Only the elements decoded so far are counted, so a failed
		// decode never counts more elements than are stored.
		this.count = 0;
		int count = (buffer[offset] & 0xFF) << 24 |
			(buffer[offset + 1] & 0xFF) << 16 |
			(buffer[offset + 2] & 0xFF) << 8 |
			(buffer[offset + 3] & 0xFF);
		
		// if the count is way big, something must be wrong, bail...
		if(count < 0 || count > (length - 4) / 4) return false;
		
		// make sure the array is big enough
		int array_size = this.elements.size();
		if(count > array_size) this.elements.ensureCapacity(count);
		
		for(int i = 0, p = 4; i < count; i++) {
			// make sure there is room for the length...
			if(length - p < 4) return false;
			int thisLength = (buffer[offset + p] & 0xFF) << 24 |
				(buffer[offset + p + 1] & 0xFF) << 16 |
				(buffer[offset + p + 2] & 0xFF) << 8 |
				(buffer[offset + p + 3] & 0xFF);
			
			// make sure there is room for the group
			if(thisLength < 0 || thisLength > length - p - 4) return false;
			
			// add the element to the array if it doesn't already exist...
			if(i >= array_size) {
				// Existing elements are overwritten in place. Elements beyond the decoded count
				// are kept but no longer counted.
				this.elements.addElement(this.newElement());
			}
			
			// parse out the group information
			if(!((BufferedCodec)this.elements.elementAt(i)).process(buffer, offset + p + 4, thisLength)) {
				return false;
			}
			
			// next record...
			p += thisLength + 4;
			this.count = i + 1;
		}
		
		return true;
	}
	
	/**
	 * Only the first count elements are printed, even if more exist from earlier use.
	 */
	final void describe(StringBuffer out) {
		out.append(Indenter.getIndent());
		out.append(this.name);
		out.append(" (array [");
		out.append(this.count);
		if(this.count > 0) {
			out.append("]):\n");
		}
		else {
			out.append("])\n");
		}
		Indenter.increase();
		for(int i = 0; i < this.count; i++) {
			out.append(Indenter.getIndent());
			out.append("Element [");
			out.append(i);
			out.append("]:\n");
			((BufferedCodec)this.elements.elementAt(i)).describe(out);
		}
		Indenter.decrease();
	}
}
