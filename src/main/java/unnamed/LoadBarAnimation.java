/*
 * Draws a bar image as the current screen's glass pane and slides it down and back up on its own
 * thread. run() moves current toward target by 5 pixels every 10 ms and reinstalls the bar as
 * glass pane at each step. When the slide-down ends, it schedules a FadeOutTask for 2 s later,
 * which sets fadingOut and starts run() again to slide back to 0 and remove the overlay.
 * onOrientationChanged recomputes the size and redraws the bar image.
 */
package unnamed;

import java.util.Timer;

public final class LoadBarAnimation extends SettingsGroup implements
		OrientationCallback, OverlayPainter, Runnable {

	private int width;
	private int height;
	private int maxWidth;
	private int x;
	private int paintX;
	/**
	 * current is the bar's vertical offset in pixels and target is where it is heading. target is
	 * 54 after layout and 0 once the slide-down ends.
	 */
	private int target;
	private int current;
	private boolean running;
	private boolean fadingOut;
	private Size size;
	private UiImage frame;
	private UiForm savedDisplay;
	private FadeOutTask fadeOutTask;
	private int state;

	public final void paintOverlay(GraphicsContext graphics, Area clip) {
		// The image's top edge is drawn at current, so the bar moves down as current grows.
		graphics.drawImage(frame, paintX, current);
	}

	public final void run() {
		running = true;
		while (running) {
			if (!fadingOut) {
				paintX = x;
				if (current != target) {
					current += 5;
					if (current > target) {
						current = target;
					}
					if (DisplayManager.getInstance().getCurrent() != savedDisplay) {
						savedDisplay = DisplayManager.getInstance().getCurrent();
					}
					savedDisplay.setGlassPane(null);
					savedDisplay.setGlassPane(this);
				} else {
					running = false;
					// Resetting target to 0 makes the later fade-out pass slide the bar back to
					// the top.
					target = 0;
				}
			} else {
				paintX = x;
				if (current != target) {
					current -= 5;
					if (current < target) {
						current = target;
					}
					savedDisplay.setGlassPane(null);
					savedDisplay.setGlassPane(this);
				} else {
					running = false;
				}
			}

			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				System.out.println("Exception in running thread");
			}
		}
		if (!running && !fadingOut) {
			if (fadeOutTask != null) {
				fadeOutTask.cancel();
				fadeOutTask = null;
			}
			fadeOutTask = new FadeOutTask(this);
			Timer t = new Timer();
			t.schedule(fadeOutTask, 2000L);
		} else if (!running && fadingOut) {
			savedDisplay.setGlassPane(null);
			if (fadeOutTask != null) {
				fadeOutTask.cancel();
				fadeOutTask = null;
			}
			fadingOut = false;
		}
	}

	@Override
	public final void onOrientationChanged(int state) {
		// The image is rebuilt only when the orientation differs from the last one seen, and both
		// orientations lay out to the display width.
		if (this.state != state) {
			this.state = state;

			if (state == OrientationSensor.landscape) {
				layout(DisplayManager.getInstance().getDisplayWidth());
			} else if (state == OrientationSensor.portrait) {
				layout(DisplayManager.getInstance().getDisplayWidth());
			}

			int width = LoadBarAnimation.this.size.getWidth();
			int height = LoadBarAnimation.this.size.getHeight();
			UiImage image = UiImage.createImage(width, height, -1);
			GraphicsContext g = image.getGraphics();
			g.setColor(0);
			g.fillRect(0, 0, LoadBarAnimation.this.size.getWidth(), LoadBarAnimation.this.size.getHeight());

			TextFont progressFont = TextFont.getDefault();

			g.setFont(progressFont);
			g.setColor(0);

			String progressMessage = null;

			g.drawString(progressMessage, 10, 5);
			g.drawString(progressMessage, 10, 5 + progressFont.getHeight() + 5);
			frame = image;
		}
	}

	private void layout(int availableWidth) {
		width = availableWidth;
		maxWidth = width - 10;
		int textWidth;

		if ((textWidth = TextFont.getDefault().stringWidth(null) + 10) < width) {
			width = textWidth;
			maxWidth = width;
		}

		height = 54;
		// run() slides the bar down by its height
		target = height;
		width = availableWidth;
		size = new Size(width, height);
		// size spans the full width set just above, so x works out to 0.
		x = (width - size.getWidth()) / 2;
	}

	static boolean setFadingOut(LoadBarAnimation bar, boolean fadingOut) {
		bar.fadingOut = fadingOut;
		return true;
	}
}
