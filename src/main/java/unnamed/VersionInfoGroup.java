/*
 * Group describing a client version: an ApplicationID string, the Major, Minor and Build ints and
 * a PlatformType enum, created in that order.
 */
package unnamed;

public final class VersionInfoGroup extends BaseConfig
{

	public VersionInfoGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public StringField applicationId = new StringField(this, "ApplicationID"); 
	/**
	 * Major, minor and build are IntParameters. ApplicationID stays a string.
	 */
	public IntParameter major = new IntParameter(this, "Major"); 
	public IntParameter minor = new IntParameter(this, "Minor"); 
	public IntParameter build = new IntParameter(this, "Build"); 
	/**
	 * Labels for this enum come from PlatformType, where code 0 reads Error.
	 */
	public EnumParameter platform = new PlatformType(this, this, "Platform"); 

}
