/*
 * Enum parameter that names SMS send results for codes 0 to 14, where 0 is Unknown and 1 is
 * Success.
 */
package unnamed;

final class SmsResultCode extends EnumParameter
{
	SmsResultCode(SmsResultGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	public String labelOf(int number)
	{
		switch (number)
		{
			case 0: return "Unknown";
			case 1: return "Success";
			case 2: return "ConnectionFail";
			case 3: return "OperatorFail";
			case 4: return "UnsupportedOperator";
			case 5: return "ExtractResultError";
			case 6: return "DatabaseError";
			case 7: return "NoRoute";
			case 8: return "MissingMandatoryParameter";
			case 9: return "SystemInMaintainance";
			case 10: return "InvalidTimezone";
			case 11: return "MaxScheduleTimeExceeded";
			case 12: return "CarrierNotSupported";
			case 13: return "OperatorDeliveryReportFail";
			case 14: return "ServerError";
			// Codes above 14 or below 0 return null, unlike 0, which returns Unknown.
			default: return null;
		}
	}
};
