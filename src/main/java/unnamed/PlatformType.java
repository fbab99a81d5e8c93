/*
 * Enum parameter that names client platforms for codes 0 to 15; any other code returns null.
 */
package unnamed;

final class PlatformType extends EnumParameter
{
	PlatformType(VersionInfoGroup parent, Sequence seq, String name)
	{
		super(seq, name);
	}

	public String labelOf(int number)
	{
		switch (number)
		{
			// Code 0 maps to Error rather than to a platform name, so a zero code is labelled
			// Error.
			case 0: return "Error";
			case 1: return "Windows";
			case 2: return "iOS";
			case 3: return "Android";
			case 4: return "Symbian";
			case 5: return "BlackBerry";
			case 6: return "WindowsPhone7";
			case 7: return "MacOS";
			case 8: return "WindowsMobile";
			case 9: return "WindowsPhone8";
			case 10: return "WindowsRT";
			case 11: return "Browser";
			case 12: return "MobileBrowser";
			case 13: return "ChromePlugin";
			case 14: return "SymbianJava";
			case 15: return "Asha";
			// Codes 16 and above, and negative codes, fall through to null.
			default: return null;
		}
	}
};
