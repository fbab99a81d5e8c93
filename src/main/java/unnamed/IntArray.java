package unnamed;

import java.util.Vector;

/**
 * Encodes each item through the IntLeaf four-byte form by loading it into the inherited value.
 * That field is overwritten as a side effect.
 */
abstract class IntArray extends IntLeaf {
	private Vector items = new Vector();

	// --------------------------------

	public IntArray(String name) {
		super(name);
	}
	
	// --------------------------------
	
	public final void reset() {
		// Clears the items only. The inherited value field is left as it was.
		this.items.removeAllElements();
	}
	
	public final int size() {
		return this.items.size();
	}
	
	public final int getItem(int index) {
		return ((Integer)this.items.elementAt(index)).intValue();
	}
	
	// --------------------------------

	final boolean process(byte buffer[], int offset, int buffer_consumed[]) {
		// first four bytes are count...
		if(buffer.length - offset < 4) return false;
		// Layout: a four-byte count, then four bytes per item. [7, 9] takes 4 + 4 + 4 = 12 bytes.
		int count = this.items.size();
		buffer[offset] = (byte)(count >> 24);
		buffer[offset + 1] = (byte)(count >> 16);
		buffer[offset + 2] = (byte)(count >> 8);
		buffer[offset + 3] = (byte)count;
		int buffer_encoded = 4;
		
		int item_encoded[] = new int[1];

		for(int i = 0; i < count; i++) {
			super.value = ((Integer)this.items.elementAt(i)).intValue();
			
			if(!super.process(buffer, offset + buffer_encoded, item_encoded)) {
				return false;
			}
			
			// we were able to encode this many bytes
			buffer_encoded += item_encoded[0];
		}
		
		buffer_consumed[0] = buffer_encoded;
		return true;
	}
	
	final boolean process(byte buffer[], int offset, int length, int length_consumed[]) {
		// must at least have the count...
		if(length < 4) return false;
		
		// The count is checked against the remaining bytes before capacity is reserved, so the
		// reservation can never exceed the input size.
		int count = (buffer[offset] & 0xFF) << 24 |
			(buffer[offset + 1] & 0xFF) << 16 |
			(buffer[offset + 2] & 0xFF) << 8 |
			(buffer[offset + 3] & 0xFF);

		// the count takes four bytes
		int buffer_parsed = 4;

		// make sure what they say is in the array is at least plausibly present
		if(count > length - 4) return false;
		
		this.items.ensureCapacity(count);
		
		// parse all the values
		int sub_length_consumed[] = new int[1];
		for(int i = 0; i < count; i++) {
			if(!super.process(buffer, offset + buffer_parsed, length - buffer_parsed, sub_length_consumed)) {
				return false;
			}
			
			// Items are appended to any already held. Sequence flush empties them first, since
			// isFlushable returns true.
			this.items.addElement(new Integer(super.value));
			
			// we were able to parse this many bytes
			buffer_parsed += sub_length_consumed[0];			
		}

		length_consumed[0] = buffer_parsed;
		return true;
	}

	/**
	 * Returning true puts this leaf in the Sequence reset list, so flush clears its items.
	 */
	final boolean isFlushable() {
		return true;	// flushable
	}

	void describe(StringBuffer out) {
		out.append(Indenter.getIndent());
		out.append(this.name);
		out.append(" (array [");
		out.append(this.items.size());
		if(this.items.size() > 0) {
			out.append("]):\n");
		}
		else {
			out.append("])\n");
		}

		Indenter.increase();
		for(int i = 0; i < this.items.size(); i++) {
			// Printing also overwrites the inherited value with each item in turn.
			super.value = ((Integer)this.items.elementAt(i)).intValue();
			out.append(Indenter.getIndent());
			out.append('[');
			out.append(i);
			out.append("]:");							
			dumpValue(out);
			out.append('\n');
		}
		Indenter.decrease();
	}

}
