package unnamed;

import java.util.Vector;

/**
 * Matches SMS results to pending records in history by hash code, then forwards each result as
 * event 600.
 */
final class SmsImpl implements MessageHandler {
	/**
	 * Vccb messages utility class
	 */
	private MessageTypes messages = new MessageTypes();

	/**
	 * The SMS history
	 */
	private Vector history = new Vector();

	/**
	 * Constructor
	 */
	SmsImpl() {
		messages.reset();
	}

	/**
	 * Initialise the implementation
	 */
	final boolean init() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.sms.SmsPrivate.init");
		try {
			// Subscribe to received messages
			EventBus.register(203, this);
		} finally {
			AppGlobals.instance.trace.endEntry();
		}

		return true;
	}

	/**
	 * Clean up resources used by the implementation
	 */
	final void exit() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.sms.SmsPrivate.exit");
		try {
			// Must use the same id that init registered with.
			EventBus.unregister(203, this);
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	/**
	 * Handle message
	 */
	public final void update(int id, Object object, Object cargo) {
		switch (id) {
		case 203:
			final MessageTypes message = (MessageTypes) object;

			if (message.smsMessage.isReady()) {
				AppGlobals.instance.trace.logEnter("vsn.vccb.sms.SmsPrivate.handleMessage");
				try {
					if (SmsProtocol.getInstance().decodePayload(message.smsMessage.message)) {
						if (SmsProtocol.getInstance().guid.isReady()) {

							// Locate the associated SMS record
							SmsRecord record = null;
							// The guid must be decimal text. Anything else makes Integer.parseInt
							// throw NumberFormatException, which nothing in this method catches.
							int lookFor = Integer.parseInt(SmsProtocol.getInstance().guid.guid.value);
							for (int i = 0; i < history.size(); i++) {
								// A record matches when its hashCode equals the guid, e.g. guid
								// "42" finds a record whose hashCode is 42. The first match wins.
								if (history.elementAt(i).hashCode() == lookFor) {
									record = (SmsRecord) history.elementAt(i);
									break;
								}
							}

							// Remove the record from the queue and inform the UI
							history.removeElement(record);

							// The record is removed whether or not a result is present. Event 600
							// is sent only when there is a result.
							if (SmsProtocol.getInstance().result.isReady()) {
								AppGlobals.instance.trace.log("MessageID: {0}", Integer.toString(0));

								EventBus.post(600, record, null);
							}
						} else {
							AppGlobals.instance.trace.log("Missing IE: Guid");
						}
					}
				} finally {
					AppGlobals.instance.trace.endEntry();
				}
			}
			break;
		default:
			break;
		}
	}
}
