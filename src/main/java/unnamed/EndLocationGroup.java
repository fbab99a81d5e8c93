/*
 * Group that exposes one enum field, Value, whose labels come from the ConnectionRole codes.
 */
package unnamed;

public final class EndLocationGroup extends BaseConfig
{

	public EndLocationGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public EnumParameter value = new ConnectionRole(this, this, "Value"); 

}
