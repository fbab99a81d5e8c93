/*
 * Animates a spinner as eight frames made by rotating one image. It steps to the next frame at
 * most every 100 ms while registered as an animation on its screen, and unregister() removes it
 * from that screen.
 */
package unnamed;

public final class LoadingSpinner extends UiComponent {

	private int frameIndex;
	private UiImage[] frames;
	private int imageWidth = 0;
	private int imageHeight = 0;
	private long lastFrameTime;

	public LoadingSpinner(UiImage spinnerImage) {
		if (spinnerImage != null) {
			loadFrames(3, spinnerImage);
		} else {
			throw new NullPointerException("Image is Null");
		}
	}

	private void loadFrames(int spinnerSize, UiImage baseImage) {
		setUIID("RefreshLoadBar");
		// Only sizes 0 to 2 load a theme image. The constructor passes 3, so the image given to it
		// is kept.
		switch (spinnerSize) {
		case 0:
			baseImage = ResourceManager.getInstance().getImage("spinnerSmallImage");
			break;
		case 1:
			baseImage = ResourceManager.getInstance().getImage("spinnerMedImage");
			break;
		case 2:
			baseImage = ResourceManager.getInstance().getImage("spinnerLargeImage");
			break;
		}
		if (baseImage == null) {
			throw new NullPointerException("Theme file dosent contain the images ");
		}
		UiImage rotatedImage = baseImage.rotate(45);
		// The frames alternate the base image and its 45-degree rotation, each of which is then
		// rotated by 90, 180 and 270.
		frames = new UiImage[] { baseImage,
				rotatedImage,

				baseImage.rotate(90),
				rotatedImage.rotate(90),
				baseImage.rotate(180),
				rotatedImage.rotate(180),
				baseImage.rotate(270),
				rotatedImage.rotate(270) };
		getStyle().setBgTransparency(0);
		imageWidth = frames[0].getWidth();
		imageHeight = frames[0].getHeight();
	}

	@Override
	protected final Size calcPreferredSize() {
		return new Size(imageWidth, imageHeight);
	}

	@Override
	public final void initComponent() {
		getScreen().registerAnimation(this);
	}

	@Override
	public final void paint(GraphicsContext g) {
		int startY = getY();
		if (getParent() != null) {
			int panelHeight = getParent().getHeight();
			startY = (panelHeight - frames[0].getHeight()) / 2;
		}
		// Math.abs keeps the index non-negative after frameIndex overflows; for example, index 9
		// shows frame 1.
		g.drawImage(frames[Math.abs(frameIndex % frames.length)], getX(), startY);
	}

	@Override
	public final boolean shouldAdvanceFrame() {
		long currentTime = System.currentTimeMillis();
		// Returns true only when more than 100 ms have passed since the last step: after 80 ms the
		// frame stays, and after 120 ms it advances.
		if (currentTime - lastFrameTime > 100L) {
			lastFrameTime = currentTime;
			frameIndex++;
			return true;
		} else {
			return false;
		}
	}

	public final void unregister() {
		UiForm screen;
		if ((screen = getScreen()) != null) {
			screen.deregisterAnimation(this);
		}
	}
}
