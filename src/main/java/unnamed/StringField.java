/*
 * Joins its parent Sequence as a string leaf kept across flushes.
 */
package unnamed;

public final class StringField extends StringLeaf {

	public StringField(Sequence parent, String name) {
		super(name);
		parent.addLeaf(this);
	}
}
