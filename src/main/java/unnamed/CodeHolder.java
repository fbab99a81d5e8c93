/*
 * Abstract base whose subclasses share a fixed integer code, exposed only through a final getter
 * with no setter.
 */
package unnamed;

public abstract class CodeHolder {
	private int code = 0xc07f;

	public CodeHolder() {
		super();
	}

	public final int getCode() {
		return this.code;
	}
}
