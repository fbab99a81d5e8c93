// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's command: a label whose actionPerformed runs when its soft-key command or the button
 * it is set on fires. MenuCommand turns it into an lcdui Command.
 */
public class MenuItem implements ActionListener {
    private final String label;

    public MenuItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    /** No item of the program has an icon. */
    public UiImage getIcon() {
        return null;
    }

    public void actionPerformed(ActionEvent event) {
    }
}
