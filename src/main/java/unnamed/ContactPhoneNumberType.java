/*
 * Array parameter labelling phone kinds: 0 Unspecified, 1 Home, 2 Office, 3 Mobile; any other code
 * gives null.
 */
package unnamed;

final class ContactPhoneNumberType extends ArrayParameter
{
	ContactPhoneNumberType(ContactInfoItem parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	public String labelOf(int number)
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
