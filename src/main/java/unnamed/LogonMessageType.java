/*
 * Enum parameter that maps logon message type codes to names; labelOf gives a label for most codes
 * from 1 to 45, and for 1000.
 */
package unnamed;

final class LogonMessageType extends EnumParameter
{
	LogonMessageType(LogonMessageTypeGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	public String labelOf(int number)
	{
		switch (number)
		{
			// Code 0 has no case, so it returns null.
			case 1: return "LogonRequest";
			case 2: return "LogonRequestAnswer";
			case 3: return "UserLogon";
			case 4: return "UserLogonResponse";
			case 5: return "CreateAccount";
			// Code 6 is skipped and returns null, so the labels go straight from 5 to 7.
			case 7: return "Disconnect";
			case 8: return "Balance";
			case 9: return "Alive";
			case 10: return "ValidateVerificationCode";
			case 11: return "SetPushToken";
			case 12: return "SetContactList";
			case 13: return "VerificationStatusUpdate";
			case 14: return "SendInvitation";
			case 15: return "ContactRegistered";
			case 16: return "ForgotPassword";
			case 17: return "RequestNewVerificationCode";
			case 18: return "SubscriptionInfo";
			// Codes 19 and 20 are skipped and return null.
			case 21: return "VoipClientContact";
			case 22: return "Logoff";
			case 23: return "LabelQuery";
			case 24: return "SetPhoneNumbers";
			case 25: return "CreateAccountResult";
			case 26: return "VerifyPhoneNumber";
			case 27: return "VerifyPhoneNumberResult";
			case 28: return "VerifyPhoneNumberCode";
			case 29: return "VerifyPhoneNumberProgress";
			case 30: return "ExportContact";
			case 31: return "PaymentData";
			case 32: return "PaymentResult";
			case 33: return "IsPaymentAllowed";
			case 34: return "IsPaymentAllowedResult";
			case 35: return "AllowedInAppProducts";
			case 36: return "NotificationConfirmation";
			case 37: return "PurchaseStateChanged";
			case 38: return "SendFeedBack";
			case 39: return "ProviderQuery";
			case 40: return "ProviderNameQuery";
			case 41: return "OwnIpQuery";
			case 42: return "LastContact";
			case 43: return "RequestAutoLoginCode";
			case 44: return "RequestAutoLoginCodeResponse";
			case 45: return "FacebookLogon";
			// Code 1000 is the only label above 45; 46 to 999 and any other unlisted code give
			// null.
			case 1000: return "Test1";
			default: return null;
		}
	}
};
