/*
 * Group that exposes one int parameter named ID through the public id field.
 */
package unnamed;

public final class IdGroup extends BaseConfig
{

	public IdGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public IntParameter id = new IntParameter(this, "ID");
}
