// Stand-in for the Nokia UI extension com.nokia.mid.ui.TextEditorListener:
// a small working stand-in on plain lcdui.
package com.nokia.mid.ui;

/**
 * Told of each change to a TextEditor.
 */
public interface TextEditorListener {

    void inputAction(TextEditor textEditor, int actions);
}
