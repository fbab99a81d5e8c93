package unnamed;

import java.util.Vector;

/**
 * Top-level container. Each ready node is written as its eight-byte name hash, a four-byte length
 * and then its data.
 */
abstract class Packet extends Component {
	private static boolean enabled = true;

	private Vector nodes = new Vector();
	
	/**
	 * One buffer shared by every Packet. getBuffer returns it, and its contents change on the next
	 * encode of any packet.
	 */
	private static byte [] buffer = new byte[100000];
	private int encodedLength;

	// --------------------------------
	
	public static void setEnabled(boolean enabled) {
		Packet.enabled = enabled;
	}

	// --------------------------------
	
	public final void reset() {
		for(int i = 0; i < this.nodes.size(); i++) {
			((BufferedCodec)this.nodes.elementAt(i)).flush();
		}
	}

	/**
	 * On overflow the whole packet is re-encoded from the start into a buffer twice as large.
	 * Nodes that are not ready are left out entirely.
	 */
	public final void encode() {
		boolean packetComplete;
		int sub_length_consumed[] = new int[1];
		do {
			packetComplete = true;
			int p = 0;
			this.encodedLength = 0;
			for(int i = 0; i < this.nodes.size(); i++) {
				BufferedCodec bn = (BufferedCodec)this.nodes.elementAt(i);
				if(bn.isReady()) {
					p = this.encodedLength;
					// need twelve bytes, made up of eight for the name, and four for the length
					if(buffer.length - p < 12) {
						packetComplete = false;
						break;
					}
					// These bytes match nameHash(), which decode compares each record name
					// against.
					byte[] nbuf = bn.nameDigest();
					buffer[p] = nbuf[0];
					buffer[p + 1] = nbuf[1];
					buffer[p + 2] = nbuf[2];
					buffer[p + 3] = nbuf[3];
					buffer[p + 4] = nbuf[4];
					buffer[p + 5] = nbuf[5];
					buffer[p + 6] = nbuf[6];
					buffer[p + 7] = nbuf[7];
					
					// skip forward 12 bytes to encode the values and record length, and then
					// jump backwards to record the record length
					boolean sub_packetComplete = bn.process(buffer, p + 12, sub_length_consumed);
					if(sub_packetComplete) {
						// record length of this node...
						buffer[p + 8] = (byte)(sub_length_consumed[0] >> 24);
						buffer[p + 9] = (byte)(sub_length_consumed[0] >>> 16);
						buffer[p + 10] = (byte)(sub_length_consumed[0] >>> 8);
						buffer[p + 11] = (byte)(sub_length_consumed[0]);
						// feed the length back into the mix and adjust offsets...
						this.encodedLength += 12 + sub_length_consumed[0];
					}
					else {
						packetComplete = false;
						break;
					}
				}
			}
			// if it didn't fit in that one, then make a biger one and
			// try again
			if(!packetComplete) {
				// Doubling goes 100000, 200000, 400000 and so on.
				buffer = new byte[buffer.length << 1];
			}
		} while(packetComplete == false);
	}
	
	public final boolean decodePayload(BytesParameter p) {

		return decode(p.getBytes(), p.getLength());
	}


	
	/**
	 * All nodes are reset first, so any node without a record afterwards reports not ready.
	 */
	public final boolean decode(byte objects[], int objects_length) {

		int p = 0;
		boolean packetComplete;
		
		this.reset();
		for(p = 0; p < objects_length;) {
			int p_begin = p;
			
			// make sure there is at least room for the name and count total...
			if(objects_length - p < 12) {
				return false;
			}
		
			long name = (long)(objects[p] & 0xFF) << 56 |
				(long)(objects[p + 1] & 0xFF) << 48 |
				(long)(objects[p + 2] & 0xFF) << 40 |
				(long)(objects[p + 3] & 0xFF) << 32 |
				(long)(objects[p + 4] & 0xFF) << 24 |
				(long)(objects[p + 5] & 0xFF) << 16 |
				(long)(objects[p + 6] & 0xFF) << 8 |
				(long)(objects[p + 7] & 0xFF);
		
			// advance pointer past name...
			p += 8;
			
			// The length is checked against what remains after this record's 12-byte header.
			int buflen = (objects[p] & 0xFF) << 24 |
				(objects[p + 1] & 0xFF) << 16 |
				(objects[p + 2] & 0xFF) << 8 |
				(objects[p + 3] & 0xFF);

			p += 4;				
		
			// make sure there are at least that many bytes left
			if(buflen < 0 || buflen > objects_length - p_begin - 12) {
				return false;
			}
	
			// find the object...
			//
			for(int i = 0; i < this.nodes.size(); i++) {
				BufferedCodec bn = (BufferedCodec)this.nodes.elementAt(i);

				// A record whose name matches no node is skipped using its length. The first
				// matching node takes the record.
				if(name != bn.nameHash()) continue;

				packetComplete = bn.process(objects, p, buflen);
			
				if(packetComplete) {
					break;
				}
				else {
					return false;
				}
			}

			// go to next record
			p = p_begin + 12 + buflen;
		}

		return true;
	}
	
	// --------------------------------

	public static byte[] getBuffer() {
		return buffer;
	}

	public final int getEncodedLength() {
		return encodedLength;
	}
	
	// -------------------------------
	
	public String toString() {
		
		// When disabled, toString returns null rather than text.
		if(enabled) {
			StringBuffer dump = new StringBuffer();
			for(int i = 0; i < this.nodes.size(); i++) {
				BufferedCodec scn = (BufferedCodec)this.nodes.elementAt(i);
				if(scn.isReady()) {
					scn.describe(dump);
				}
			}
			// Removes only the final newline left by the last node's describe.
			if(dump.length() > 0) {
				// chop off extra newline...
				if(dump.charAt(dump.length() - 1) == '\n') {
					dump.deleteCharAt(dump.length() - 1);
				}
			}
			return dump.toString();
		}
		return null;
	}

	final void attach(BufferedCodec container) {
		this.nodes.addElement(container);
	}
}
