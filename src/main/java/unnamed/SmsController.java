package unnamed;

/**
 * This class provides control of the SMS service.
 * <p>
 * The SMS controller is a Singleton, and you can obtain a reference to it by invoking the
 * getInstance() method.
 */
public final class SmsController {
	/**
	 * The Singleton instance of this class
	 */
	private static SmsController instance = new SmsController();

	/**
	 * The private implementation of this class
	 */
	private final SmsImpl sms = new SmsImpl();

	/**
	 * Obtain the Singleton instance of this class
	 */
	public static SmsController getInstance() {
		// The controller is created eagerly with its SmsImpl, before init is ever called.
		return instance;
	}

	/**
	 * Constructor
	 */
	private SmsController() {
	}

	/**
	 * Initialise the controller
	 * @return true
	 */
	public final boolean init() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.sms.Sms.init");

		try {
			// Subscribes the implementation to incoming messages. exit() removes that
			// subscription, so pair each init with one exit.
			sms.init();
			AppGlobals.instance.trace.log("SMS History is unavailable");
		} finally {
			AppGlobals.instance.trace.endEntry();
		}

		// Always true. The result of sms.init() is ignored.
		return true;
	}

	/**
	 * Clean up resources used by the SMS controller
	 */
	public final void exit() {
		AppGlobals.instance.trace.logEnter("vsn.vccb.sms.Sms.exit");
		try {
			sms.exit();
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}
}
