/*
 * Enum parameter that labels codes 0 to 3 as Unspecified, Home, Office and Mobile; its protected
 * labelOf returns null for any other code.
 */
package unnamed;

final class PhoneNumberItemType extends EnumParameter
{
	PhoneNumberItemType(PhoneNumberItem parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	
	protected String labelOf(int number)
	{
		switch (number)
		{
			case 0: return "Unspecified";
			case 1: return "Home";
			case 2: return "Office";
			case 3: return "Mobile";
			default: return null;
		}
	}
};
