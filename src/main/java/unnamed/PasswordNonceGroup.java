package unnamed;

public final class PasswordNonceGroup extends BaseConfig
{

	public PasswordNonceGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	/**
	 * The TimerTick long is created before the NonceValue string, in declaration order.
	 */
	public LongParameter timerTick = new LongParameter(this, "TimerTick");
	public StringField nonceValue = new StringField(this, "NonceValue");
	
}
