package unnamed;

public final class WxxProductInfoGroup extends BaseConfig
{

	public WxxProductInfoGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}
	
	/**
	 * The product number is an IntParameter, not a StringField or BooleanParameter.
	 */
	public IntParameter wxxProductNr = new IntParameter(this, "WxxProductNr"); 

}
