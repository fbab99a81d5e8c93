/*
 * Group that exposes one string field, Guid, through a public reference.
 */
package unnamed;

public final class GuidGroup extends BaseConfig
{
	public GuidGroup(SmsProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public StringField guid = new StringField(this, "Guid"); 
}
