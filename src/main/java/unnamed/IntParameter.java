package unnamed;

/** Integer parameter that registers itself with its container.
 *
 */
public final class IntParameter extends IntLeaf {
    /** Creates the parameter and adds it to the container.
     *
     * @param container Container.
     * @param name Name of tag.
     */
	public IntParameter(Sequence container, String name) {
		super(name);
		// Construction adds the parameter to container; a null container throws.
		container.addLeaf(this);
	}
}
