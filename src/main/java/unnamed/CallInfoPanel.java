package unnamed;

/**
 * The active call screen's bottom panel: the end button between two rules, in a column.
 */
public class CallInfoPanel extends SettingsGroup {

    public CallInfoPanel() {
        super(new FormLayout(2));
    }

    String defaultUIID() {
        return "CallInfoPanel";
    }
}
