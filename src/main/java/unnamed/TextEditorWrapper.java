/*
 * Device-independent text editor interface. The application draws and edits through these methods
 * without referring to Nokia classes. create returns the Nokia-backed NokiaTextEditorWrapper when
 * the TextEditor class loads, and null otherwise, so callers must check for null before use. Input
 * events reach a single TextEditorCallback set through setListener.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public abstract class TextEditorWrapper {
	public abstract void deleteText(int position, int length);
	public abstract int getCaretPosition();
	public abstract String getContent();
	public abstract int getContentHeight();
	public abstract Font getFont();
	public abstract int getLineMarginHeight();
	public abstract int getVisibleContentPosition();
	public abstract boolean hasFocus();
	public abstract void setCaretPosition(int position);
	public abstract void setConstraints(int constraints);
	public abstract void setContent(String content);
	public abstract void setFocus(boolean focused);
	public abstract void setFont(Font font);
	public abstract void setForegroundColor(int color);
	public abstract int setMaxSize(int maxSize);
	public abstract void setMultiline(boolean multiline);
	public abstract void setParent(Object parent);
	public abstract void setPosition(int x, int y);
	public abstract void setSize(int width, int height);
	public abstract void setListener(TextEditorCallback listener);
	public abstract void setVisible(boolean visible);
	public abstract int getSize();
	/**
	 * The editor's own visibility and size.
	 */
	public abstract boolean isEditorVisible();
	public abstract int getEditorHeight();
	public abstract int getEditorWidth();

	public TextEditorWrapper() {
		super();
	}

	public static TextEditorWrapper create() {
		TextEditorWrapper result = null;

		try {
			Class.forName("com.nokia.mid.ui.TextEditor");
			// Loading the implementation by name means its Nokia dependency is resolved only after
			// the TextEditor probe succeeds. Any exception leaves result null.
			result = (TextEditorWrapper) Class.forName("unnamed.NokiaTextEditorWrapper").newInstance();
		} catch (Exception e) {
			// Nokia TextEditor API not available; null is returned.
		}

		return result;
	}
}
