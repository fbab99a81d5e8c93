/*
 * Enum parameter that maps connection role codes 0 to 11 to labels, from Unknown through
 * LocalNetworkSS.
 */
package unnamed;

final class ConnectionRole extends EnumParameter
{
	ConnectionRole(EndLocationGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}
	
	public String labelOf(int number)
	{
		switch (number)
		{
			case 0: return "Unknown";
			case 1: return "Client";
			case 2: return "RemoteNetwork";
			case 3: return "LocalNetworkSP";
			case 4: return "LocalClient";
			case 5: return "OtherClient";
			case 6: return "ASideRemoteNetwork";
			case 7: return "BSideRemoteNetwork";
			case 8: return "Initiator";
			case 9: return "LocalNetworkCS";
			case 10: return "LocalNetworkUS";
			case 11: return "LocalNetworkSS";
			// Codes below 0 or above 11, such as 12, get null rather than a label, unlike
			// ConnectionTypeEnum.
			default: return null;
		}
	}
};
