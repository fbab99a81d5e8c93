package unnamed;

public final class PasswordNonceGroup extends BaseConfig
{

	public PasswordNonceGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * The TimerTick flag is created before the NonceValue string, in declaration order.
	 */
	public BooleanParameter timerTick = new BooleanParameter(this, "TimerTick");
	public StringField nonceValue = new StringField(this, "NonceValue");
	
}
