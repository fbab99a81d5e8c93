package unnamed;

/**
 * process has two forms: one with a consumed-count array and one with a length.
 */
abstract class BufferedCodec extends Component {
	public abstract boolean isReady();

	/**
	 * isReady under the names some callers use.
	 */
	public final boolean isPresent() {
		return isReady();
	}

	public final boolean isSet() {
		return isReady();
	}

	abstract long nameHash();

	abstract byte[] nameDigest();

	abstract void flush();

	abstract boolean process(byte[] data, int offset, int[] consumed);

	abstract boolean process(byte[] data, int offset, int length);

	abstract void describe(StringBuffer out);
}
