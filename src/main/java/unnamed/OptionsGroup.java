package unnamed;

public final class OptionsGroup extends BaseConfig
{

	public OptionsGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * Five boolean options, each created in this order right after super(parent, name) returns.
	 */
	public BooleanParameter voipCall = new BooleanParameter(this, "VoipCall");
	public BooleanParameter localAccess = new BooleanParameter(this, "LocalAccess");
	public BooleanParameter phone2Phone = new BooleanParameter(this, "Phone2Phone");
	public BooleanParameter textMessage = new BooleanParameter(this, "TextMessage");
	public BooleanParameter callerId = new BooleanParameter(this, "CallerID");

}
