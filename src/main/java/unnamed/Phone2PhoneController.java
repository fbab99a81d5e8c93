package unnamed;

/**
 * Singleton front for the phone-to-phone service. All call work goes to the one Phone2PhoneImpl
 * created with it.
 */
public final class Phone2PhoneController {
	/** Singleton instance */
	private static Phone2PhoneController instance = new Phone2PhoneController();
	private Phone2PhoneImpl impl = null;

	/** Return the singleton instance */
	public static Phone2PhoneController getInstance() {
		return instance;
	}

	private Phone2PhoneController() {
		impl = new Phone2PhoneImpl();
	}

	/**
	 * Static; registers the implementation for its events and always reports success.
	 */
	public static boolean init() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2Phone.init");

		try {
			instance.impl.init();
		} finally {
			AppGlobals.instance.trace.endEntry();
		}

		return true;
	}

	/** Tidy up: end any active call */
	public final void exit() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2Phone.exit");
		try {
			// Only a non-idle state reaches endCall, so exiting while idle never triggers the
			// state's exception.
			if (isCallActive()) {
				endCall();
			}
			impl.exit();
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	private boolean isCallActive() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2Phone.isCallActive");
		try {
			return impl.isCallActive();
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	private void endCall() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.phone2phone.Phone2Phone.endCall");
		try {
			// Check if Phone2Phone service is available
			if (!Vccb.account.isPhone2PhoneAllowed()) {
				AppGlobals.instance.trace.log("Phone2Phone is not available for this user");
			} else {
				// Pass on to private implementation
				impl.endCall();
			}
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}
}
