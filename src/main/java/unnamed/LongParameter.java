package unnamed;

/** Long parameter that registers itself with its container.
 *
 */
public final class LongParameter extends LongLeaf {
    /** Creates the parameter and adds it to the container.
     *
     * @param container Container.
     * @param name Name of the parameter.
     */
	public LongParameter(Sequence container, String name) {
		super(name);
		// Construction alone adds the parameter to container, which must not be null.
		container.addLeaf(this);
	}
}
