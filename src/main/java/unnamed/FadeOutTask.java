/*
 * A timer task that marks its LoadBarAnimation as fading out and runs that bar's loop on a new
 * thread.
 */
package unnamed;

import java.util.TimerTask;

final class FadeOutTask extends TimerTask {
	private final LoadBarAnimation owner;

	FadeOutTask(LoadBarAnimation bar) {
		owner = bar;
	}

	public final void run() {
		LoadBarAnimation.setFadingOut(owner, true);
		Thread t;
		if (!(t = new Thread(owner)).isAlive()) {
			t.start();
		}
	}
}
