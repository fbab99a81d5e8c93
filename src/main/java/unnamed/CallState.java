/*
 * Base for the states of the phone-to-phone call state machine. Every event hook throws
 * IllegalCallStateException by default, so a concrete state overrides only the events it accepts
 * and every other event is rejected. Phone2PhoneImpl holds the current state, calls these hooks
 * passing itself, and catches and logs the exception. A rejected event therefore changes nothing.
 */
package unnamed;

abstract class CallState {
	/**
	 * Used only in trace output, when an event is rejected.
	 */
	private String name = null;

	CallState(String name) {
		this.name = name;
	}

	final String getName() {
		return name;
	}

	protected void endCall(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("endCall");
	}

	protected void asideCalled(Phone2PhoneImpl impl, int callId) {
		throw new IllegalCallStateException("callID");
	}

	protected void callEnded(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("callEnded");
	}

	protected void asideDialing(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("asideDialing");
	}

	protected void asideRinging(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("asideRinging");
	}

	protected void asideConnected(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("asideConnected");
	}

	protected void bsideDialing(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("bsideDialing");
	}

	protected void bsideRinging(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("bsideRinging");
	}

	protected void bsideConnected(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("bsideConnected");
	}

	protected void asideCharge(Phone2PhoneImpl impl, long cost, long duration, int currency) {
		throw new IllegalCallStateException("asideCharge");
	}

	protected void bsideCharge(Phone2PhoneImpl impl, long cost, long duration, int currency) {
		throw new IllegalCallStateException("bsideCharge");
	}

	protected void totalCharge(Phone2PhoneImpl impl, long cost, int currency) {
		throw new IllegalCallStateException("totalCharge");
	}

	protected void accountLoggedOff(Phone2PhoneImpl impl) {
		throw new IllegalCallStateException("accountLoggedOff");
	}
}
