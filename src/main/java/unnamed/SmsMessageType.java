/*
 * Enum parameter that labels 1 as SmsRequest and 2 as SmsResponse; every other code, including 0,
 * returns null.
 */
package unnamed;

final class SmsMessageType extends EnumParameter
{
	SmsMessageType(SmsMessageGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}

		
	public String labelOf(int number)
	{
		switch (number)
		{
			case 1: return "SmsRequest";
			case 2: return "SmsResponse";
			default: return null;
		}
	}
};
