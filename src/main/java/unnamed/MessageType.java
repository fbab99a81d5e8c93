package unnamed;

public final class MessageType extends BaseConfig {
	public BytesParameter message;

	public MessageType(MessageTypes messageTypes, Component parent, String name) {
		super(parent, name);

		// The single bytes parameter that protocol parsers read the raw payload from.
		message = new BytesParameter(this, "Message");
	}
}
