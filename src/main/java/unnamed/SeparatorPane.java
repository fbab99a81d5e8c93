/*
 * Holds the picker lists and paints a separator image just left of each child after the first. Its
 * preferred height is fixed at 140.
 */
package unnamed;

public final class SeparatorPane extends SettingsGroup {
	private UiImage separatorImage = null;

	public SeparatorPane() {
		super();
		separatorImage = ResourceManager.getInstance().getImage("datePickerSeperatorImage");
		setUIID("PickerContentPane");
	}

	protected final Size calcPreferredSize() {
		return new Size(DisplayManager.getInstance().getDisplayWidth() - super.getBaseStyle().getPadding(1)
				- super.getBaseStyle().getPadding(3), 140);
	}

	public final Style getStyle() {
		return super.getBaseStyle();
	}

	protected final void paintBackground(GraphicsContext g) {
		if (separatorImage != null) {
			int x = getAbsoluteX();
			int y = getAbsoluteY();
			// Translating to the absolute position lets each child's x be used directly, and
			// translating back keeps later painting in place.
			g.translate(x, y);
			for (int count = getComponentCount(), i = 1; i < count; i++) {
				UiComponent item = getChild(i);
				g.drawImage(separatorImage, item.getX() - 3, 0);
			}
			g.translate(-x, -y);
		}
	}
}
