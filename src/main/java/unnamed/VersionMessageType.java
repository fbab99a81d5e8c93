package unnamed;

public final class VersionMessageType extends BaseConfig {
	public IntParameter versionMax;
	public IntParameter versionMin;

	public VersionMessageType(MessageTypes messageTypes, Component parent, String name) {
		super(parent, name);

		// Adds two integer parameters under this node, maximum first, then minimum.
		versionMax = new IntParameter(this, "VersionMax");
		versionMin = new IntParameter(this, "VersionMin");
	}
}
