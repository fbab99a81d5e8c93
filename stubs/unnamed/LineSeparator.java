// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's separator: a rule across the width, one pixel high unless given.
 */
public class LineSeparator extends UiComponent {
    private final int thickness;

    public LineSeparator() {
        this(1);
    }

    public LineSeparator(int thickness) {
        this.thickness = thickness;
    }

    String defaultUIID() {
        return "Separator";
    }

    protected Dimension computeSize() {
        return new Dimension(Display.getInstance().getWidth(), this.thickness);
    }
}
