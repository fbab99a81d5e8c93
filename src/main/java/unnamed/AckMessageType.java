/*
 * Named acknowledgement message-type node that adds no parameters; only the parent and name reach
 * BaseConfig.
 */
package unnamed;

public final class AckMessageType extends BaseConfig {
	public AckMessageType(MessageTypes messageTypes, Component parent, String name) {
		super(parent, name);
	}
}
