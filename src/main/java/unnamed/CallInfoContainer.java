package unnamed;

/**
 * The active call screen's call information: the status and time labels, in a column.
 */
public class CallInfoContainer extends SettingsGroup {

    public CallInfoContainer() {
        super(new FormLayout(2));
    }

    String defaultUIID() {
        return "CallInfoContainer";
    }
}
