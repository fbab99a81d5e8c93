package unnamed;

public abstract class ArrayParameter extends IntArray {
    /** Creates the parameter and adds it to the container.
     *
     * @param container Container of this parameter.
     * @param name Name of item.
     */
	public ArrayParameter(Sequence container, String name) {
		super(name);
		container.addLeaf(this);
	}

    /** Describes every item of the array.
     *
     * @param out Buffer that receives the description.
     */
	final void describe(StringBuffer out) {
		// The header ends in ":" only when items follow, e.g. "name (array [2]):". The items are
		// written one indent level deeper.
		out.append(Indenter.getIndent());
        out.append(this.name);
        out.append(" (array [");
        out.append(this.size());
        if (this.size() > 0) {
            out.append("]):\n");
        } else {
            out.append("])\n");
        }

        Indenter.increase();

        for(int i = 0; i < this.size(); ++i) {
            // Overwrites value with each item in turn, so after describe it holds the last item.
            this.value = this.getItem(i);
            out.append(Indenter.getIndent());
            out.append('[');
            out.append(i);
            out.append("]:");
            String label;
            if ((label = this.labelOf(this.value)) == null) {
                label = "Unknown";
            }

            out.append(label);
            out.append(" (");
            this.dumpValue(out);
            out.append(")");
            out.append('\n');
        }

        Indenter.decrease();
	}

    /** Looks up the label of a value.
     *
     * @param value Value to search for.
     * @return Null if not found, else the label of the value.
     */
	protected abstract String labelOf(int value);
}
