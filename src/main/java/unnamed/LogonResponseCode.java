/*
 * Enum parameter that names logon and account response codes 1 to 15, from Success to
 * PasswordIncreaseDecrease.
 */
package unnamed;

final class LogonResponseCode extends EnumParameter
{
	LogonResponseCode(UserResponseGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	public String labelOf(int number)
	{
		switch (number)
		{
			// No case exists for 0, so 0, negative codes and any code above 15 all return null.
			case 1: return "Success";
			case 2: return "InvalidUserNamePassword";
			case 3: return "LogonRequestRateBlocked";
			case 4: return "SystemError";
			case 5: return "NotAMobileVoipLabel";
			case 6: return "InvalidUsername";
			case 7: return "InvalidPassword";
			case 8: return "EmailAddressNotValid";
			case 9: return "InvalidPasswordTooShort";
			case 10: return "InvalidPasswordSameAsAccountName";
			case 11: return "InvalidPasswordAllTheSameCharacters";
			case 12: return "InvalidPasswordReservedWord";
			case 13: return "UsernameAlreadyExists";
			case 14: return "RegisterRequestRateBlocked";
			case 15: return "PasswordIncreaseDecrease";
			default: return null;
		}
	}
};
