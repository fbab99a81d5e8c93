/*
 * SMS packet built from six groups in the order MessageType, ANumber, BNumber, Text, Guid and
 * Result; only Guid and Result are kept in public fields.
 */
package unnamed;

public final class SmsProtocol extends Packet
{
	/**
	 * Built at class initialisation; getInstance returns it on every call.
	 */
	private final static SmsProtocol instance = new SmsProtocol();

	public static SmsProtocol getInstance()
	{
		return instance;
	}

	public GuidGroup guid;
	public SmsResultGroup result;
	
	public SmsProtocol()
	{
		new SmsMessageGroup(this, this, "MessageType");
		new ANumberGroup(this, this, "ANumber");
		new BNumberGroup(this, this, "BNumber");
		new TextGroup(this, this, "Text");
		guid = new GuidGroup(this, this, "Guid");
		result = new SmsResultGroup(this, this, "Result");
	}
}
