// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's radio button: firing it selects it and clears the other options of its
 * ProtocolGroup.
 */
public class ProtocolOption extends BooleanSetting {
    ProtocolGroup group;

    public ProtocolOption(String text) {
        super(text);
    }

    String defaultUIID() {
        return "RadioButton";
    }

    void fire() {
        if (this.group != null) {
            this.group.select(this);
        } else {
            setToggled(true);
        }
    }

    /** A circle, with a dot when selected. */
    void paintMark(GraphicsContext g, int x, int y, int size) {
        g.g.drawArc(x, y, size - 1, size - 1, 0, 360);
        if (this.toggled) {
            g.g.fillArc(x + 3, y + 3, size - 6, size - 6, 0, 360);
        }
    }
}
