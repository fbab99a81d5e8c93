package unnamed;

public final class PhoneNumberList extends BaseSetting
{
	private LogonProtocol protocol;
	
	public PhoneNumberList(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		this.protocol = protocol;
	}

	/**
	 * Elements are PhoneNumberItem, which uses PhoneNumberItemType rather than PhoneNrType.
	 */
	protected BaseConfig newElement()
	{
		return new PhoneNumberItem(protocol);
	}

}
