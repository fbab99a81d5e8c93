package unnamed;

public final class WxxProductInfoGroup extends BaseConfig
{

	public WxxProductInfoGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}
	
	/**
	 * The product number is a LabelParameter, not a StringField or NumberParameter.
	 */
	public LabelParameter wxxProductNr = new LabelParameter(this, "WxxProductNr"); 

}
