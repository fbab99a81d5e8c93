/*
 * Group that exposes one string field, VoipInPhoneNr, through the public voipInPhoneNr reference.
 */
package unnamed;

public final class VoipInNrGroup extends BaseConfig
{

	public VoipInNrGroup(LogonProtocol protocol, Component parent, String name)
	{
		super(parent, name);
	}

	public StringField voipInPhoneNr = new StringField(this, "VoipInPhoneNr");
}
