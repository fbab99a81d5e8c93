package unnamed;

public final class MessageType extends BaseConfig {
	public TextParameter message;
	/**
	 * The same leaf as message, under the names some callers use.
	 */
	public TextParameter payload;
	public TextParameter value;

	public MessageType(MessageTypes messageTypes, Component parent, String name) {
		super(parent, name);

		// The single text parameter that protocol parsers read the raw payload from.
		message = new TextParameter(this, "Message");
		payload = message;
		value = message;
	}
}
