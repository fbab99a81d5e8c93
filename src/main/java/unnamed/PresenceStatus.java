/*
 * Enum parameter that names the presence states 0 to 4 and 10.
 */
package unnamed;

final class PresenceStatus extends EnumParameter
{
	PresenceStatus(ClientStatusGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	public String labelOf(int number)
	{
		switch (number)
		{
			case 0: return "Offline";
			case 1: return "Disconnected";
			case 2: return "Online";
			case 3: return "Busy";
			case 4: return "Away";
			// Codes 5 to 9 have no case and return null; only 10 is labelled Custom.
			case 10: return "Custom";
			default: return null;
		}
	}
};
