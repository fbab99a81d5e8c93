/*
 * Shared Idle state. It overrides no hook, so it rejects every call event.
 */
package unnamed;

final class IdleCallState extends CallState {
	private static CallState instance = new IdleCallState();

	static CallState getInstance() {
		return instance;
	}

	private IdleCallState() {
		super("Idle");
	}
}
