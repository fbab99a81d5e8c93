/*
 * Maps the device platform code in DeviceAndAppInfoGroup to a name, covering 0 to 15, with 0
 * labelled Error.
 */
package unnamed;

final class PlatformField extends EnumParameter {
    /**
     * The group argument is ignored; only parent and name reach EnumParameter.
     */
    PlatformField(DeviceAndAppInfoGroup group, Sequence parent, String name) {
        super(parent, name);
    }

    protected final String labelOf(int value) {
        String label;
        switch(value) {
        // Unlike the other enum fields here, 0 has its own label instead of falling through to
        // null.
        case 0:
            label = "Error";
            break;
        case 1:
            label = "Windows";
            break;
        case 2:
            label = "iOS";
            break;
        case 3:
            label = "Android";
            break;
        case 4:
            label = "Symbian";
            break;
        case 5:
            label = "BlackBerry";
            break;
        case 6:
            label = "WindowsPhone7";
            break;
        case 7:
            label = "MacOS";
            break;
        case 8:
            label = "WindowsMobile";
            break;
        case 9:
            label = "WindowsPhone8";
            break;
        case 10:
            label = "WindowsRT";
            break;
        case 11:
            label = "Browser";
            break;
        case 12:
            label = "MobileBrowser";
            break;
        case 13:
            label = "ChromePlugin";
            break;
        case 14:
            label = "SymbianJava";
            break;
        case 15:
            label = "Asha";
            break;
        // Negative codes and codes above 15 give null; for example 3 gives "Android" and 16 gives
        // null.
        default:
            label = null;
        }

        return label;
    }
}
