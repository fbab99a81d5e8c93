// Stand-in for the Nokia UI extension com.nokia.mid.ui.CanvasItem:
// a small working stand-in on plain lcdui.
package com.nokia.mid.ui;

/**
 * An item placed on a Canvas, with its parent, position, size and visibility.
 */
public abstract class CanvasItem {
    private Object parent;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean visible = true;

    CanvasItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
