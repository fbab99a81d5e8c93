/*
 * Setting list whose newElement builds each PhoneNrInfoItem from the protocol saved in the
 * constructor.
 */
package unnamed;

public final class PhoneNrInfoList extends BaseSetting
{
	private LogonProtocol protocol;
	
	public PhoneNrInfoList(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		this.protocol = protocol;
	}

	protected BaseConfig newElement()
	{
		return new PhoneNrInfoItem(this.protocol);
	}
}
