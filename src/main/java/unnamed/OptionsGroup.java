package unnamed;

public final class OptionsGroup extends BaseConfig
{

	public OptionsGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * Five numeric options, each created in this order right after super(parent, name) returns.
	 */
	public NumberParameter voipCall = new NumberParameter(this, "VoipCall");
	public NumberParameter localAccess = new NumberParameter(this, "LocalAccess");
	public NumberParameter phone2Phone = new NumberParameter(this, "Phone2Phone");
	public NumberParameter textMessage = new NumberParameter(this, "TextMessage");
	public NumberParameter callerId = new NumberParameter(this, "CallerID");

}
