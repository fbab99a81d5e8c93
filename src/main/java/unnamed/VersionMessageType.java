package unnamed;

public final class VersionMessageType extends BaseConfig {
	public LabelParameter versionMax;
	public LabelParameter versionMin;

	public VersionMessageType(MessageTypes messageTypes, Component parent, String name) {
		super(parent, name);

		// Adds two label parameters under this node, maximum first, then minimum.
		versionMax = new LabelParameter(this, "VersionMax");
		versionMin = new LabelParameter(this, "VersionMin");
	}
}
