/*
 * Builds a tree of eight named message-type nodes under one Packet: two acknowledgement types, a
 * version type with maximum and minimum fields, and five plain types that each carry a bytes
 * payload. Each node receives this object both as its owner and as its parent. One shared instance
 * is available through getInstance.
 */
package unnamed;

public final class MessageTypes extends Packet {
	private static final MessageTypes instance = new MessageTypes();

	public static MessageTypes getInstance() {
		return instance;
	}

	public AckMessageType ackRequest;
	public AckMessageType ackResponse;
	public VersionMessageType vccbVersion;
	public MessageType userAccountMessage;
	public MessageType cPhone2PhoneMessage;
	public MessageType smsMessage;
	public MessageType localAccessMessage;
	public MessageType chargeMessage;

	/**
	 * Public as well as the shared instance, because several components build their own private
	 * set.
	 */
	public MessageTypes() {
		super();

		ackRequest = new AckMessageType(this, this, "AckRequest");
		ackResponse = new AckMessageType(this, this, "AckResponse");
		vccbVersion = new VersionMessageType(this, this, "VCCBVersion");
		userAccountMessage = new MessageType(this, this, "UserAccountMessage");
		cPhone2PhoneMessage = new MessageType(this, this, "CPhone2PhoneMessage");
		smsMessage = new MessageType(this, this, "SmsMessage");
		localAccessMessage = new MessageType(this, this, "LocalAccessMessage");
		chargeMessage = new MessageType(this, this, "ChargeMessage");
	}
}
