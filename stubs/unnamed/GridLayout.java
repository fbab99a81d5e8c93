// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's grid layout: rows by columns of equal cells, filled row by row.
 */
public class GridLayout extends Layout {
    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    void layoutContainer(SettingsGroup parent) {
        int cellWidth = parent.innerWidth() / this.columns;
        int cellHeight = parent.innerHeight() / this.rows;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            place(parent.getComponentAt(i), parent.insetLeft() + (i % this.columns) * cellWidth,
                    parent.insetTop() + (i / this.columns) * cellHeight, cellWidth, cellHeight);
        }
    }

    Dimension getPreferredSize(SettingsGroup parent) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            width = Math.max(width, preferredWidth(parent.getComponentAt(i)));
            height = Math.max(height, preferredHeight(parent.getComponentAt(i)));
        }
        return new Dimension(width * this.columns, height * this.rows);
    }
}
