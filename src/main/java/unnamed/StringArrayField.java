/*
 * Joins its parent Sequence as a leaf whose items a flush empties.
 */
package unnamed;

public final class StringArrayField extends StringArray {

	public StringArrayField(Sequence parent, String name) {
		super(name);
		parent.addLeaf(this);
	}
}
