package unnamed;

import java.util.TimerTask;

/**
 * Timer task that puts the bar into fading out and runs its loop on a new thread.
 */
final class RefreshTask extends TimerTask {
	private final LoadBarAnimation owner;

	private RefreshTask(LoadBarAnimation bar) {
		owner = bar;
	}

	public final void run() {
		LoadBarAnimation.setFadingOut(owner, true);
		LoadBarAnimation bar;
		Thread t;
		// A newly created Thread is never alive, so start() always runs.
		if (!(t = new Thread(bar = owner)).isAlive()) {
			t.start();
		}
	}

	RefreshTask(LoadBarAnimation bar, byte marker) {
		this(bar);
	}
}
