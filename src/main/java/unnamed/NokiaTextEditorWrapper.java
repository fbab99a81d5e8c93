/*
 * Implements TextEditorWrapper over the Nokia TextEditor. Nearly every method forwards to one
 * editor created in the constructor. setSize and setMaxSize adjust values on the way through. The
 * wrapper also registers itself as the editor's TextEditorListener, so platform input events reach
 * the single TextEditorCallback set through setListener, with this wrapper as the source.
 * TextEditorWrapper.create instantiates this class by name only when the TextEditor class is
 * present.
 */
package unnamed;

import com.nokia.mid.ui.TextEditor;
import com.nokia.mid.ui.TextEditorListener;

import javax.microedition.lcdui.Font;

class NokiaTextEditorWrapper extends TextEditorWrapper implements TextEditorListener {
    private TextEditor editor = null;
    private TextEditorCallback listener = null;

    public NokiaTextEditorWrapper() {
        // The initial editor has empty text, a 500-character maximum, constraint 0 (TextField.ANY)
        // and a 100 by 100 size. The setters replace these values later.
        this.editor = TextEditor.createTextEditor("", 500, 0, 100, 100);
    }

    public final void deleteText(int position, int length) {
        this.editor.delete(position, length);
    }

    public final int getCaretPosition() {
        return this.editor.getCaretPosition();
    }

    public final String getContent() {
        return this.editor.getContent();
    }

    public final int getContentHeight() {
        return this.editor.getContentHeight();
    }

    public final Font getFont() {
        return this.editor.getFont();
    }

    public final int getLineMarginHeight() {
        return this.editor.getLineMarginHeight();
    }

    public final int getVisibleContentPosition() {
        return this.editor.getVisibleContentPosition();
    }

    public final boolean hasFocus() {
        return this.editor.hasFocus();
    }

    public final void setCaretPosition(int position) {
        this.editor.setCaret(position);
    }

    public final void setConstraints(int constraints) {
        this.editor.setConstraints(constraints);
    }

    public final void setContent(String content) {
        this.editor.setContent(content);
    }

    public final void setFocus(boolean focused) {
        this.editor.setFocus(focused);
    }

    public final void setFont(Font font) {
        this.editor.setFont(font);
    }

    public final void setForegroundColor(int color) {
        this.editor.setForegroundColor(color);
    }

    /**
     * Returns the maximum the editor reports after the request, not the argument passed in.
     */
    public final int setMaxSize(int maxSize) {
        this.editor.setMaxSize(maxSize);
        return this.editor.getMaxSize();
    }

    public final void setMultiline(boolean multiline) {
        this.editor.setMultiline(multiline);
    }

    public final void setParent(Object parent) {
        this.editor.setParent(parent);
    }

    public final void setPosition(int x, int y) {
        this.editor.setPosition(x, y);
    }

    public final void setSize(int width, int height) {
        // Non-positive sides are raised to 1. For example, setSize(0, -4) asks the editor for 1 by
        // 1, and setSize(240, 30) passes through unchanged.
        this.editor.setSize(width > 0 ? width : 1, height > 0 ? height : 1);
    }

    public final void setListener(TextEditorCallback listener) {
        // The wrapper itself is the platform listener, so inputAction can hand the callback this
        // wrapper instead of the raw TextEditor.
        this.listener = listener;
        this.editor.setTextEditorListener(this);
    }

    public final void setVisible(boolean visible) {
        this.editor.setVisible(visible);
    }

    public final int getSize() {
        return this.editor.size();
    }

    public final boolean isEditorVisible() {
        return this.editor.isVisible();
    }

    public final int getEditorHeight() {
        return this.editor.getHeight();
    }

    public final int getEditorWidth() {
        return this.editor.getWidth();
    }

    /**
     * The actions bitmask is forwarded unchanged. Input that arrives while no callback is set is
     * dropped.
     */
    public void inputAction(TextEditor textEditor, int actions) {
        if (this.listener != null) {
            this.listener.onInput(this, actions);
        }

    }
}
