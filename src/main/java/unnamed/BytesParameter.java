package unnamed;

/** Bytes parameter that registers itself with its container.
 *
 */
public final class BytesParameter extends BytesLeaf {
    /** Creates the parameter and adds it to the container.
     *
     * @param container Container of this parameter.
     * @param name Name of the parameter.
     */
	public BytesParameter(Sequence container, String name) {
		super(name);
		// Construction alone adds the parameter to container, which must not be null.
		container.addLeaf(this);
	}
}
