// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's flow layout: children at their preferred sizes left to right, wrapping to a new
 * row; alignment 4 centres each row, 3 puts it on the right.
 */
public class FlowLayout extends Layout {
    private int alignment;

    public FlowLayout(int alignment) {
        this.alignment = alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    void layoutContainer(SettingsGroup parent) {
        int width = parent.innerWidth();
        int y = parent.insetTop();
        int first = 0;
        while (first < parent.getComponentCount()) {
            int rowWidth = 0;
            int rowHeight = 0;
            int last = first;
            while (last < parent.getComponentCount()) {
                int w = preferredWidth(parent.getComponentAt(last));
                if (last > first && rowWidth + w > width) {
                    break;
                }
                rowWidth += w;
                rowHeight = Math.max(rowHeight, preferredHeight(parent.getComponentAt(last)));
                last++;
            }
            int x = parent.insetLeft();
            if (this.alignment == 4) {
                x += Math.max(0, (width - rowWidth) / 2);
            } else if (this.alignment == 3) {
                x += Math.max(0, width - rowWidth);
            }
            for (int i = first; i < last; i++) {
                UiComponent c = parent.getComponentAt(i);
                int w = preferredWidth(c);
                place(c, x, y, w, preferredHeight(c));
                x += w;
            }
            y += rowHeight;
            first = last;
        }
    }

    Dimension getPreferredSize(SettingsGroup parent) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            width += preferredWidth(parent.getComponentAt(i));
            height = Math.max(height, preferredHeight(parent.getComponentAt(i)));
        }
        return new Dimension(width, height);
    }
}
