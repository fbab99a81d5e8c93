package unnamed;

public final class LabelInfoItem extends BaseConfig
{

	/**
	 * There is no super(parent, name) call, so the no-argument BaseConfig constructor runs.
	 */
	public LabelInfoItem(LogonProtocol protocol)
	{
	}

	public LabelParameter product = new LabelParameter(this, "Product"); 
	public LabelParameter brand = new LabelParameter(this, "Brand");
	public LabelParameter wxxProduct = new LabelParameter(this, "WxxProduct");
	public StringField description = new StringField(this, "Description");
}
