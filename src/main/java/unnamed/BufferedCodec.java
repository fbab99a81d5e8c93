package unnamed;

/**
 * process has two forms: one with a state array and one with a length.
 */
abstract class BufferedCodec extends Component {
	public abstract boolean isReady();

	abstract long position();

	abstract byte[] buffer();

	abstract void flush();

	abstract boolean process(byte[] data, int offset, int[] state);

	abstract boolean process(byte[] data, int offset, int length);

	abstract void describe(StringBuffer out);
}
