/*
 * Contract for a resettable codec that processes byte ranges, tracks consumed counts and describes
 * itself.
 */
package unnamed;

abstract class StreamCodec {
	abstract void reset();

	abstract boolean process(byte[] data, int offset, int[] consumed);

	abstract boolean process(byte[] data, int offset, int length, int[] consumed);

	abstract boolean isFlushable();

	abstract void describe(StringBuffer out);
}
