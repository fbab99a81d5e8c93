package unnamed;

/**
 * process has two forms: one with a consumed-count array and one with a length.
 */
abstract class BufferedCodec extends Component {
	public abstract boolean isReady();

	abstract long nameHash();

	abstract byte[] nameDigest();

	abstract void flush();

	abstract boolean process(byte[] data, int offset, int[] consumed);

	abstract boolean process(byte[] data, int offset, int length);

	abstract void describe(StringBuffer out);
}
