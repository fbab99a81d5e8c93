package unnamed;

public abstract class EnumParameter extends IntLeaf {
    /** Creates the parameter and adds it to the container.
     *
     * @param container Container.
     * @param name Name of item.
     */
	public EnumParameter(Sequence container, String name) {
		super(name);
		container.addLeaf(this);
	}

	final void describe(StringBuffer out) {
		out.append(Indenter.getIndent());
        out.append(this.name);
        out.append('=');
        this.dumpValue(out);
        out.append('\n');
	}

	/**
	 * Writes the label and the value, e.g. "Unknown (7)" when labelOf has no label.
	 */
	final void dumpValue(StringBuffer out) {
		String label;
        if ((label = this.labelOf(this.value)) == null) {
            label = "Unknown";
        }

        out.append(label);
        out.append(" (");
        out.append(this.value);
        out.append(")");
	}

    /** Looks up the label of a value.
     *
     * @param value Value to search for.
     * @return Null if not found, else the label of the value.
     */
	protected abstract String labelOf(int value);

    /** Returns the label and the value of this parameter.
     *
     * @return Label followed by the value in parentheses.
     */
	public final String describe() {
		StringBuffer out = new StringBuffer();
		this.dumpValue(out);
		return out.toString();
	}
}
