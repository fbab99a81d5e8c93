/*
 * Setting list whose newElement returns a new SubscriptionInfoItem built from the protocol stored
 * at construction.
 */
package unnamed;

public final class SubscriptionInfoList extends BaseSetting
{
	private LogonProtocol protocol;
	
	public SubscriptionInfoList(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		this.protocol = protocol;
	}

	protected BaseConfig newElement()
	{
		return new SubscriptionInfoItem(protocol);
	}
}
