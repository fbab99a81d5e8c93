// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's border layout: "North" on top and "South" at the bottom at their preferred heights,
 * the centre (any other constraint) takes the rest; all at the full width.
 */
public class RegionLayout extends Layout {

    public RegionLayout() {
    }

    /** The callers' alignment value has no meaning that can be told; it changes nothing. */
    public void setAlignment(int alignment) {
    }

    void layoutContainer(SettingsGroup parent) {
        int top = parent.insetTop();
        int bottom = top + parent.innerHeight();
        int width = parent.innerWidth();
        int x = parent.insetLeft();
        for (int i = 0; i < parent.getComponentCount(); i++) {
            UiComponent c = parent.getComponentAt(i);
            if ("North".equals(c.constraint)) {
                int height = preferredHeight(c);
                place(c, x, top, width, height);
                top += height;
            } else if ("South".equals(c.constraint)) {
                int height = preferredHeight(c);
                bottom -= height;
                place(c, x, bottom, width, height);
            }
        }
        for (int i = 0; i < parent.getComponentCount(); i++) {
            UiComponent c = parent.getComponentAt(i);
            if (!"North".equals(c.constraint) && !"South".equals(c.constraint)) {
                place(c, x, top, width, Math.max(0, bottom - top));
            }
        }
    }

    Dimension getPreferredSize(SettingsGroup parent) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            UiComponent c = parent.getComponentAt(i);
            width = Math.max(width, preferredWidth(c));
            height += preferredHeight(c);
        }
        return new Dimension(width, height);
    }
}
