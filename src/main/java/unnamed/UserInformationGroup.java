/*
 * Adds UserName and Password string fields to a GeoCall message, in that order, without keeping
 * either in a field.
 */
package unnamed;

public final class UserInformationGroup extends BaseConfig {
    public UserInformationGroup(GeoCallMessage message, Component parent, String name) {
        super(parent, name);
        new StringField(this, "UserName");
        new StringField(this, "Password");
    }
}
