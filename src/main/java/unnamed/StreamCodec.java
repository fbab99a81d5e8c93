package unnamed;

/**
 * process has two forms: one without and one with an explicit length.
 */
abstract class StreamCodec {
	abstract void reset();

	abstract boolean process(byte[] data, int offset, int[] state);

	abstract boolean process(byte[] data, int offset, int length, int[] state);

	abstract boolean isFlushable();

	abstract void describe(StringBuffer out);
}
