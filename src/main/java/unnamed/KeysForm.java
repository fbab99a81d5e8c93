package unnamed;

/**
 * The active call screen's panel under the audio buttons, across the screen: it shows the call
 * information or the DTMF key pad.
 */
public class KeysForm extends SettingsGroup {

    public KeysForm() {
        super(new FormLayout(2));
        setPreferredWidth(Display.getInstance().getWidth());
    }

    String defaultUIID() {
        return "KeysForm";
    }
}
