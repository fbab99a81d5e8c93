// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's layout managers: the base that places a container's children inside its padding. A
 * child's box counts its style margins; hidden children keep their place.
 */
public abstract class Layout {

    /** Sets the bounds of every child of the container. */
    abstract void layoutContainer(SettingsGroup parent);

    /** The size the children need, without the container's padding. */
    abstract Dimension getPreferredSize(SettingsGroup parent);

    static int preferredWidth(UiComponent c) {
        Style style = c.getBaseStyle();
        return c.getPreferredSize().getWidth() + style.getMargin(1) + style.getMargin(3);
    }

    static int preferredHeight(UiComponent c) {
        Style style = c.getBaseStyle();
        return c.getPreferredSize().getHeight() + style.getMargin(0) + style.getMargin(2);
    }

    /** Gives the child the box, less its margins. */
    static void place(UiComponent c, int x, int y, int width, int height) {
        Style style = c.getBaseStyle();
        c.setX(x + style.getMargin(1));
        c.setY(y + style.getMargin(0));
        c.setWidth(Math.max(0, width - style.getMargin(1) - style.getMargin(3)));
        c.setHeight(Math.max(0, height - style.getMargin(0) - style.getMargin(2)));
    }
}
