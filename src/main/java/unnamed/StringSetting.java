package unnamed;

/**
 * A list of strings: each element is a group holding one StringField named Value.
 */
final class StringSetting extends BaseSetting {

	public StringSetting(CallHistoryHolder holder, Component parent, String name) {
		super(parent, name);
	}

	protected BaseConfig newElement() {
		return new Entry();
	}

	/**
	 * One element of the list.
	 */
	static final class Entry extends BaseConfig {
		public StringField value = new StringField(this, "Value");
	}
}
