/*
 * Group that exposes one enum field, Value, built as an EndCauseField with this group as its
 * parent.
 */
package unnamed;

public final class EndCauseGroup extends BaseConfig
{

	public EndCauseGroup(CallChargeMessage protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public EnumParameter value = new EndCauseField(this, this, "Value"); 

}
