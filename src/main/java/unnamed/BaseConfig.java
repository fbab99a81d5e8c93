/*
 * Named sequence that attaches itself to the given component when constructed.
 */
package unnamed;

public abstract class BaseConfig extends Sequence {
    public BaseConfig(Component component, String name) {
		super(name);
		component.attach(this);
	}

	public BaseConfig() {
	}
}
