/*
 * Named node array that attaches itself to the given component when constructed.
 */
package unnamed;

public abstract class BaseSetting extends NodeArray {
    public BaseSetting(Component component, String name) {
		super(name);
		component.attach(this);
	}
}
