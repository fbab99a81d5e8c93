package unnamed;

public final class MessageType extends BaseConfig {
	public TextParameter message;

	public MessageType(MessageTypes messageTypes, Component parent, String name) {
		super(parent, name);

		// The single text parameter that protocol parsers read the raw payload from.
		message = new TextParameter(this, "Message");
	}
}
