/*
 * List element for one contact: name, company, phone type and phone number fields are kept in
 * public fields, while the email, address and IsoCountryCode fields are created without
 * references.
 */
package unnamed;

public final class ContactInfoItem extends BaseConfig
{
	public ContactInfoItem(LogonProtocol protocol)
	{
		// Field initializers run before this body, so these six fields are created after FirstName
		// through PhoneNumber.
		new StringField(this, "emailAddress");
		new StringField(this, "addressStreet");
		new StringField(this, "addressZip");
		new StringField(this, "addressCity");
		new StringField(this, "addressState");
		new IntParameter(this, "IsoCountryCode");
	}

	public StringField firstName = new StringField(this, "FirstName"); 
	public StringField middleName = new StringField(this, "MiddleName"); 
	public StringField lastName = new StringField(this, "LastName"); 
	public StringField companyName = new StringField(this, "CompanyName"); 
	public ArrayParameter phoneNumberType = new ContactPhoneNumberType(this, this, "PhoneNumberType"); 
	public StringArrayField phoneNumber = new StringArrayField(this, "PhoneNumber"); 

}
