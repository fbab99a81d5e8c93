/*
 * Setting list whose newElement returns a new ContactInfoItem on each call, using the stored
 * protocol.
 */
package unnamed;

public final class VoipContactList extends BaseSetting
{
	private LogonProtocol protocol;
	
	public VoipContactList(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		this.protocol = protocol;
	}

	protected BaseConfig newElement()
	{
		return new ContactInfoItem(protocol);
	}

}
