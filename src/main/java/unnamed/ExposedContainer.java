/*
 * Overrides getStyle and setUIID as final methods that just call the SettingsGroup versions.
 */
package unnamed;

public final class ExposedContainer extends SettingsGroup {

	@Override
	public final Style getStyle() {
		return super.getStyle();
	}

	@Override
	public final void setUIID(String id) {
		super.setUIID(id);
	}
}
