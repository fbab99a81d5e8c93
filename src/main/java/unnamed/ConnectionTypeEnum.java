/*
 * Enum parameter that names network connection types for codes 0 to 7.
 */
package unnamed;

final class ConnectionTypeEnum extends EnumParameter
{
	ConnectionTypeEnum(ConnectionTypeGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}
	
	public String labelOf(int number)
	{
		switch (number)
		{
			case 0: return "Unknown";
			case 1: return "WiFi";
			case 2: return "3G";
			case 3: return "NoInternet";
			case 4: return "CDMA";
			case 5: return "Ethernet";
			case 6: return "BlackBerryBis";
			case 7: return "BlackBerryMds";
			// Any other code, such as 8 or -1, falls back to Unknown, the same label as 0, so
			// labelOf never returns null.
			default: return "Unknown";
		}
	}
};
