/*
 * Logon packet made of named groups and lists, each built with this packet as protocol and parent.
 * Field initializers create MessageType, PasswordNonce, UserInfo and UserResponse first; the
 * constructor then adds the rest in the order written, keeping some in public fields and only
 * creating others. A static instance is built when the class initialises and getInstance returns
 * it, though the public constructor can still make more instances.
 */
package unnamed;

public final class LogonProtocol extends Packet
{
	/**
	 * Built eagerly during class initialisation; getInstance returns this same object on every
	 * call.
	 */
	private static final LogonProtocol instance = new LogonProtocol();

	public static LogonProtocol getInstance()
	{
		return instance;
	}

	public LogonProtocol()
	{
		// Runs after the four field-initialised groups; ClientStatus, SubscriptionInformation,
		// Country, QueryId, PhoneNumber, VerificationCode and EmailAddress keep no reference here.
		new ClientStatusGroup(this, this, "ClientStatus");

		versionInformation = new VersionInfoGroup(this, this, "VersionInformation");

		wxxProductInformation = new WxxProductInfoGroup(this, this, "WxxProductInformation");

		balanceInformation = new BalanceGroup(this, this, "BalanceInformation");

		new SubscriptionInfoList(this, this, "SubscriptionInformation");

		new CountryGroup(this, this, "Country");

		aliveResponseRequest = new AliveResponseGroup(this, this, "AliveResponseRequest");

		reconnectRequest = new ReconnectRequestGroup(this, this, "ReconnectRequest");

		voipClientContact = new VoipContactList(this, this, "VoipClientContact");

		voipInNr = new VoipInNrGroup(this, this, "VoipInNr");

		phoneNrInfo = new PhoneNrInfoList(this, this, "PhoneNrInfo");

		new LogonQueryIdGroup(this, this, "QueryId");

		new PhoneNumberList(this, this, "PhoneNumber");


		result = new RegistrationResultGroup(this, this, "Result");

		new VerificationCodeGroup(this, this, "VerificationCode");

		labelInfo = new LabelInfoList(this, this, "LabelInfo");

		options = new OptionsGroup(this, this, "Options");

		connectionType = new ConnectionTypeGroup(this, this, "ConnectionType");

		deviceModelInformation = new DeviceModelGroup(this, this, "DeviceModelInformation");

		devicePlatformInformation = new DevicePlatformGroup(this, this, "DevicePlatformInformation");

		new EmailAddressGroup(this, this, "EmailAddress");

	}

	public LogonMessageTypeGroup messageType = new LogonMessageTypeGroup(this, this, "MessageType");
	public PasswordNonceGroup passwordNonce = new PasswordNonceGroup(this, this, "PasswordNonce");
	public UserInfoGroup userInfo = new UserInfoGroup(this, this, "UserInfo");
	public UserResponseGroup userResponse = new UserResponseGroup(this, this, "UserResponse");
	/**
	 * Stays null until the constructor body assigns it, which happens after the field initializers
	 * above.
	 */
	public VersionInfoGroup versionInformation;
	public WxxProductInfoGroup wxxProductInformation;
	public BalanceGroup balanceInformation;
	public AliveResponseGroup aliveResponseRequest;
	public ReconnectRequestGroup reconnectRequest;
	public VoipContactList voipClientContact;
	public VoipInNrGroup voipInNr;
	public PhoneNrInfoList phoneNrInfo;
	public RegistrationResultGroup result;

	public LabelInfoList labelInfo;

	public OptionsGroup options;

	public ConnectionTypeGroup connectionType;

	public DeviceModelGroup deviceModelInformation;

	public DevicePlatformGroup devicePlatformInformation;
}
