/*
 * Enum parameter that names registration and verification errors: codes 0 to 16 cover system,
 * account and verification failures, and codes 20 to 31 cover password, email and permission
 * failures.
 */
package unnamed;

final class RegistrationErrorCode extends EnumParameter
{
	RegistrationErrorCode(RegistrationResultGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	
	/**
	 * This labelOf is protected, as in PhoneNumberItemType, whereas the other enum parameters here
	 * make it public.
	 */
	protected String labelOf(int number)
	{
		switch (number)
		{
			case 0: return "Unspecified";
			case 1: return "SystemError";
			case 2: return "AccountDoesntExist";
			case 3: return "InvalidUsername";
			case 4: return "UserAlreadyRegistered";
			case 5: return "EmptyVerificationCode";
			case 6: return "RegistrationInProgressOnAnotherDevice";
			case 7: return "WrongVerificationCode";
			case 8: return "TooManyVerificationAttempts";
			case 9: return "PhoneBusy";
			case 10: return "DialingFailed";
			case 11: return "PhoneNotAnswered";
			case 12: return "VerificationCallInProgress";
			case 13: return "WxxProductNotConfigured";
			case 14: return "NotMobileNumber";
			case 15: return "SmsFailed";
			case 16: return "HangupBeforeAnnounceCode";
			// Codes 17 to 19 have no case and return null, as do codes above 31 or below 0.
			case 20: return "InvalidPasswordTooShort";
			case 21: return "InvalidPasswordTooLong";
			case 22: return "InvalidPasswordInvalidCharacter";
			case 23: return "InvalidPasswordSameAsAccountName";
			case 24: return "InvalidPasswordAllTheSameCharacters";
			case 25: return "InvalidPasswordIncreasingOrDecreasing";		
			case 26: return "InvalidPasswordReservedWord";
			case 27: return "EmailAddressNotValid";
			case 28: return "RegistrationDenied";
			case 29: return  "InvalidPassword";
			case 30: return "InvalidVerificationCode";
			case 31: return "ServiceNotAllowdForThisLabel";
			default: return null;
		}
	}
};
