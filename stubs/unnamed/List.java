// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's list: one row per model item, each painted by the renderer's cell (selected = the
 * focused row), as wide as the screen. Up and down move the selection; the fire key or a tap on a
 * row selects it and calls the listeners.
 */
public class List extends UiComponent {
    private final ListModel model;
    private final EventDispatcher listeners = new EventDispatcher();
    private ListRenderer renderer;
    private int selectedIndex;

    public List(ListModel model) {
        this.model = model;
        model.list = this;
        setFocusable(true);
    }

    String defaultUIID() {
        return "List";
    }

    public void setRenderer(ListRenderer renderer) {
        this.renderer = renderer;
        revalidate();
    }

    public void addSelectionListener(ActionListener listener) {
        this.listeners.addListener(listener);
    }

    public Object getSelectedItem() {
        synchronized (Display.LOCK) {
            int size = this.model.items.size();
            return size == 0 ? null : this.model.items.elementAt(Math.min(this.selectedIndex, size - 1));
        }
    }

    void modelChanged() {
        synchronized (Display.LOCK) {
            this.selectedIndex = Math.max(0, Math.min(this.selectedIndex, this.model.items.size() - 1));
        }
        revalidate();
    }

    /** The cell for a row, or the empty cell for row -1. */
    private UiComponent cell(int index) {
        if (this.renderer == null) {
            return null;
        }
        if (index < 0) {
            return this.renderer.getEmptyCell();
        }
        return this.renderer.getListCell(this, this.model.items.elementAt(index), index,
                index == this.selectedIndex && hasFocus());
    }

    private int rowHeight(int index) {
        UiComponent cell = cell(index);
        return cell == null ? 0 : cell.getPreferredSize().getHeight();
    }

    private int rowTop(int index) {
        int top = getBaseStyle().getPadding(0);
        for (int i = 0; i < index; i++) {
            top += rowHeight(i);
        }
        return top;
    }

    protected Dimension computeSize() {
        Style style = getBaseStyle();
        int rows = this.model.items.size();
        int height = rows == 0 ? rowHeight(-1) : rowTop(rows) - style.getPadding(0);
        return new Dimension(Display.getInstance().getWidth(), height + style.getPadding(0) + style.getPadding(2));
    }

    protected void paintItem(GraphicsContext g) {
        int rows = this.model.items.size();
        int y = getY() + getBaseStyle().getPadding(0);
        for (int i = rows == 0 ? -1 : 0; i < rows; i++) {
            UiComponent cell = cell(i);
            if (cell == null) {
                continue;
            }
            int height = cell.getPreferredSize().getHeight();
            cell.setX(getX());
            cell.setY(y);
            cell.setWidth(getWidth());
            cell.setHeight(height);
            cell.layoutTree();
            cell.paintComponent(g);
            y += height;
        }
    }

    /** Moves the selection; false at either end. */
    boolean moveSelection(int step) {
        int next = this.selectedIndex + step;
        if (next < 0 || next >= this.model.items.size()) {
            return false;
        }
        this.selectedIndex = next;
        repaint();
        return true;
    }

    void tapped(int x, int y) {
        synchronized (Display.LOCK) {
            int top = getAbsoluteY();
            for (int i = 0; i < this.model.items.size(); i++) {
                if (y < top + rowTop(i + 1)) {
                    this.selectedIndex = i;
                    break;
                }
            }
        }
        fire();
    }

    void fire() {
        if (this.model.items.size() > 0) {
            repaint();
            this.listeners.dispatch(new ActionEvent(this));
        }
    }

    int focusTop() {
        return rowTop(this.selectedIndex);
    }

    int focusHeight() {
        return this.model.items.size() == 0 ? getHeight() : rowHeight(this.selectedIndex);
    }
}
