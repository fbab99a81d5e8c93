/*
 * Group holding a Success flag, an Error enum and a Description string.
 */
package unnamed;

public final class RegistrationResultGroup extends BaseConfig
{

	public RegistrationResultGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
		// Success is a field initializer, so it is created before this Error enum and the
		// Description field.
		new RegistrationErrorCode(this, this, "Error");
		description = new StringField(this, "Description"); 
	}

	public BooleanParameter success = new BooleanParameter(this, "Success"); 
	public StringField description;
}
