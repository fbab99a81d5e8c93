package unnamed;

final class PhoneNrType extends EnumParameter
{
	PhoneNrType(PhoneNrInfoItem parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	/**
	 * Same four labels as PhoneNumberItemType. Anything outside 0 to 3 returns null.
	 */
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
