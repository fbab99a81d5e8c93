// Stand-in for the Nokia UI extension com.nokia.mid.ui.TextEditor:
// a small working stand-in on plain lcdui.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Font;

/**
 * The editor's content, caret, limits, font and focus, without a native editor to type in.
 * setContent and delete tell the listener of a content change (action 1), setCaret of a caret
 * move (2).
 */
public class TextEditor extends CanvasItem {
    private static final int CONTENT_CHANGE = 1;
    private static final int CARET_MOVE = 2;
    private final StringBuffer content = new StringBuffer();
    private int maxSize;
    private int constraints;
    private int caret;
    private Font font = Font.getDefaultFont();
    private int foregroundColor;
    private boolean multiline;
    private boolean focus;
    private TextEditorListener listener;

    private TextEditor(String text, int maxSize, int constraints, int width, int height) {
        super(width, height);
        this.maxSize = maxSize;
        this.constraints = constraints;
        setContent(text);
    }

    public static TextEditor createTextEditor(String text, int maxSize, int constraints, int width, int height) {
        return new TextEditor(text, maxSize, constraints, width, height);
    }

    public void setTextEditorListener(TextEditorListener listener) {
        this.listener = listener;
    }

    private void changed(int action) {
        if (this.listener != null) {
            this.listener.inputAction(this, action);
        }
    }

    public String getContent() {
        return this.content.toString();
    }

    /** Text past the maximum size is cut off. */
    public void setContent(String text) {
        this.content.setLength(0);
        this.content.append(text.length() > this.maxSize ? text.substring(0, this.maxSize) : text);
        this.caret = this.content.length();
        changed(CONTENT_CHANGE);
    }

    public void delete(int offset, int length) {
        this.content.delete(offset, offset + length);
        this.caret = Math.min(this.caret, this.content.length());
        changed(CONTENT_CHANGE);
    }

    public int size() {
        return this.content.length();
    }

    public int getCaretPosition() {
        return this.caret;
    }

    public void setCaret(int position) {
        this.caret = Math.max(0, Math.min(position, this.content.length()));
        changed(CARET_MOVE);
    }

    public void setConstraints(int constraints) {
        this.constraints = constraints;
    }

    /** Returns the maximum now in force. */
    public int setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        if (this.content.length() > maxSize) {
            this.content.setLength(maxSize);
            this.caret = Math.min(this.caret, maxSize);
        }
        return maxSize;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public Font getFont() {
        return this.font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    /** Lines of the font the content takes, at one line per newline. */
    public int getContentHeight() {
        int lines = 1;
        for (int i = 0; i < this.content.length(); i++) {
            if (this.content.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines * this.font.getHeight();
    }

    public int getLineMarginHeight() {
        return 0;
    }

    public int getVisibleContentPosition() {
        return 0;
    }

    public boolean hasFocus() {
        return this.focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
