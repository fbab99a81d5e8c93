package unnamed;

public final class MessageType extends BaseConfig {
	public BytesParameter message;
	/**
	 * The same leaf as message, under the names some callers use.
	 */
	public BytesParameter payload;
	public BytesParameter value;

	public MessageType(MessageTypes messageTypes, Component parent, String name) {
		super(parent, name);

		// The single bytes parameter that protocol parsers read the raw payload from.
		message = new BytesParameter(this, "Message");
		payload = message;
		value = message;
	}
}
