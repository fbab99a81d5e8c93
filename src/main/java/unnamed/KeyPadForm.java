package unnamed;

/**
 * The key pad: 4x3 keys 1-9, *, 0 and #. A tapped key, or the same key on the phone's own keypad,
 * goes to the listener as its text.
 */
public final class KeyPadForm extends SettingsGroup implements ActionListener {
    private static final String KEYS = "123456789*0#";
    private final InputListener listener;

    public KeyPadForm(InputListener listener) {
        super(new GridLayout(4, 3));
        this.listener = listener;
        for (int i = 0; i < KEYS.length(); i++) {
            ActionButton key = new ActionButton(KEYS.substring(i, i + 1));
            key.setUIID("KeyPadButton");
            key.addActionListener(this);
            add(key);
        }
    }

    public void actionPerformed(ActionEvent event) {
        this.listener.onInput(((ActionButton) event.getSource()).getText());
    }

    /** The phone's number keys, while the key pad is shown. */
    public void keyPressed(int keyCode) {
        if (KEYS.indexOf(keyCode) >= 0) {
            this.listener.onInput(String.valueOf((char) keyCode));
        }
    }
}
