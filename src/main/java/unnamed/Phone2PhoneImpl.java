/*
 * Runs the phone-to-phone call state machine. The current CallState starts as the shared Idle
 * state, and incoming events are forwarded to its hooks, which may throw
 * IllegalCallStateException. init subscribes to events 103 and 203 and exit removes both, so the
 * two are called in pairs. Event 203 carries a MessageTypes whose phone-to-phone payload is
 * decoded into the CallChargeMessage singleton, turned into a call event by its message-type code,
 * then checked for charge data. Rejected events are logged with the current state's name, not
 * thrown to the caller.
 */
package unnamed;

final class Phone2PhoneImpl implements MessageHandler {
	private CallState state = IdleCallState.getInstance();

	private MessageTypes messages = new MessageTypes();

	private CallChargeMessage call = null;

	/** Constructor */
	Phone2PhoneImpl() {
		messages.reset();
	}

	/**
	 * Registers for the log off (103) and received message (203) events that update handles.
	 */
	final void init() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2PhonePrivate.init");
		try {
			EventBus.register(103, this);
			EventBus.register(203, this);
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	/**
	 * Removes the registrations made by init.
	 */
	final void exit() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2PhonePrivate.exit");
		try {
			EventBus.unregister(103, this);
			EventBus.unregister(203, this);
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	final boolean isCallActive() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2PhonePrivate.isCallActive");
		try {
			// The comparison is by identity, so any state object other than the shared Idle
			// instance counts as an active call.
			return state != IdleCallState.getInstance();
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	final void endCall() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2PhonePrivate.endCall");
		try {
			// A state that cannot end a call throws. The exception is logged and swallowed here,
			// so callers see no error.
			state.endCall(this);
		} catch (IllegalCallStateException e) {
			AppGlobals.instance.trace.log("(Phone2Phone) Illegal State ({0}): {1}", state.getName(), e.toString());
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	/** Handle message */
	public final void update(int id, Object object, Object cargo) {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2PhonePrivate.update");
		try {
			switch (id) {
			case 103:
				state.accountLoggedOff(this);
				break;
			case 203:
				final MessageTypes messages = (MessageTypes) object;

				if (messages.cPhone2PhoneMessage.isReady()) {
					AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2PhonePrivate.handleMessage");
					try {
						call = CallChargeMessage.getInstance();
						if (call.decodePayload(messages.cPhone2PhoneMessage.message) && call.messageType.isReady()) {
							// Codes 2 to 9 map to call events, and any other code is ignored. Code
							// 2 is dropped unless a call id was decoded as well.
							switch (call.messageType.messageType.value) {
							case 2:
								if (call.callId.isReady()) {
									state.asideCalled(this, call.callId.id.value);
								}
								break;
							case 3:
								state.callEnded(this);
								break;
							case 4:
								state.asideDialing(this);
								break;
							case 5:
								state.asideRinging(this);
								break;
							case 6:
								state.asideConnected(this);
								break;
							case 7:
								state.bsideDialing(this);
								break;
							case 8:
								state.bsideRinging(this);
								break;
							case 9:
								state.bsideConnected(this);
								break;
							default:
								break;
							}
						}

						// At most one charge block is forwarded per message, checked in the order
						// A side, B side, then total. If a call event above threw, this block is
						// skipped for that message, because both share one try.
						if (call.chargeInfoA.isReady()) {
							state.asideCharge(
									this,
									call.chargeInfoA.setupCharge.value,
									call.chargeInfoA.tariff.value,
									call.chargeInfoA.tariffInterval.value
								);
						} else if (call.chargeInfoB.isReady()) {
							state.bsideCharge(
									this,
									call.chargeInfoB.setupCharge.value,
									call.chargeInfoB.tariff.value,
									call.chargeInfoB.tariffInterval.value
								);
						} else if (call.totalChargeForCall.isReady()) {
							state.totalCharge(
									this,
									call.totalChargeForCall.charge.value,
									call.totalChargeForCall.duration.value
								);
						}
					} catch (IllegalCallStateException e) {
						AppGlobals.instance.trace.log("(Phone2Phone) Illegal State ({0}): {1}", state.getName(), e.toString());
					} finally {
						AppGlobals.instance.trace.endEntry();
					}
				}
				break;
			default:
				break;
			}
		} catch (IllegalCallStateException e) {
			AppGlobals.instance.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}
}
