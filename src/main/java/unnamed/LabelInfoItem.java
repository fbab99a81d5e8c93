/*
 * List element with int parameters Product, Brand and WxxProduct and a Description string; all
 * four are field initializers, since the constructor body is empty.
 */
package unnamed;

public final class LabelInfoItem extends BaseConfig
{

	public LabelInfoItem(LogonProtocol protocol)
	{
	}

	public IntParameter product = new IntParameter(this, "Product"); 
	public IntParameter brand = new IntParameter(this, "Brand");
	public IntParameter wxxProduct = new IntParameter(this, "WxxProduct");
	public StringField description = new StringField(this, "Description");
}
