package unnamed;

public final class BooleanParameter extends BooleanLeaf {
    /** Creates the parameter and adds it to the container.
     *
     * @param container Container of this parameter.
     * @param name Name of the parameter.
     */
	public BooleanParameter(Sequence container, String name) {
		super(name);
		// Construction adds the parameter to container; a null container throws.
		container.addLeaf(this);
	}
}
