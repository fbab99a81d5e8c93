/*
 * Setting list whose newElement builds a LabelInfoItem from the protocol stored at construction.
 */
package unnamed;

public final class LabelInfoList extends BaseSetting
{
	private LogonProtocol protocol;
	
	public LabelInfoList(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		this.protocol = protocol;
	}

	protected BaseConfig newElement()
	{
		return new LabelInfoItem(protocol);
	}
}
