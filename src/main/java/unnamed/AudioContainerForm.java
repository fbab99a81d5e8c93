package unnamed;

/**
 * The active call screen's row of audio buttons: one row high, each button where its own setX and
 * setY put it.
 */
public class AudioContainerForm extends SettingsGroup {

    public AudioContainerForm() {
        super(new SizeLayout(Display.getInstance().getWidth(), 35));
    }

    String defaultUIID() {
        return "AudioContainerForm";
    }
}
