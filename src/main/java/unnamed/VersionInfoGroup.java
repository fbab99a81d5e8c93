package unnamed;

public final class VersionInfoGroup extends BaseConfig
{

	public VersionInfoGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public StringField applicationId = new StringField(this, "ApplicationID"); 
	/**
	 * Major, minor and build are LabelParameters, not numbers. ApplicationID stays a string.
	 */
	public LabelParameter major = new LabelParameter(this, "Major"); 
	public LabelParameter minor = new LabelParameter(this, "Minor"); 
	public LabelParameter build = new LabelParameter(this, "Build"); 
	public EnumParameter platform = new PlatformType(this, this, "Platform"); 

}
