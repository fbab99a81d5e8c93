/*
 * Receives input notifications from a text editor wrapper, with its action flags.
 */
package unnamed;

public interface TextEditorCallback {
	void onInput(TextEditorWrapper editor, int actions);
}
