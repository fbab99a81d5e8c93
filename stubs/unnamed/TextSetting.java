// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The toolkit's text field and text area. Firing an editable one opens an lcdui TextBox with its
 * hint, text, length and constraints, and the text typed there is copied back (Display.edit). With
 * a row count above one, or growing by content, the text wraps over several rows. A PASSWORD
 * constraint shows the text masked.
 */
public class TextSetting extends TextItem {
    private String hint;
    private int constraint;
    private boolean editable = true;
    private int maxLength;
    private int rowCount = 1;
    private boolean growByContent;

    public TextSetting() {
        this("");
    }

    public TextSetting(String text) {
        super(text);
        setFocusable(true);
    }

    String defaultUIID() {
        return "TextField";
    }

    /** Shown while the text is empty. */
    public void setHint(String hint) {
        this.hint = hint;
        repaint();
    }

    /** lcdui TextField constraints: 2 numeric, 4 URL, 0x10000 password, 0x80000 non-predictive... */
    public void setConstraint(int constraint) {
        this.constraint = constraint;
        repaint();
    }

    /** A field that cannot be edited takes no focus either. */
    public void setEditable(boolean editable) {
        this.editable = editable;
        setFocusable(editable);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setRowCount(int rows) {
        this.rowCount = rows;
        revalidate();
    }

    public void setGrowByContent(boolean grow) {
        this.growByContent = grow;
        revalidate();
    }

    public void clear() {
        setText("");
    }

    String getHint() {
        return this.hint;
    }

    int getConstraint() {
        return this.constraint;
    }

    int getMaxLength() {
        return this.maxLength;
    }

    void fire() {
        if (this.editable && isEnabled()) {
            Display.getInstance().edit(this);
        }
    }

    private boolean isMultiLine() {
        return this.rowCount > 1 || this.growByContent;
    }

    private String shownText() {
        String text = getText() == null ? "" : getText();
        if ((this.constraint & TextField.PASSWORD) != 0) {
            StringBuffer masked = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                masked.append('*');
            }
            return masked.toString();
        }
        return text;
    }

    private int textWidth(Style style) {
        int width = getWidth() > 0 ? getWidth() : Display.getInstance().getWidth();
        return width - style.getPadding(1) - style.getPadding(3);
    }

    protected Dimension computeSize() {
        Style style = getBaseStyle();
        TextFont font = style.getFont();
        int pads = style.getPadding(0) + style.getPadding(2);
        if (isMultiLine()) {
            int rows = this.rowCount;
            if (this.growByContent) {
                rows = Math.max(rows, wrap(shownText(), font, textWidth(style)).size());
            }
            return new Dimension(Display.getInstance().getWidth(), rows * font.getHeight() + pads);
        }
        int width = Math.max(font.stringWidth(shownText()), Display.getInstance().getWidth() / 2);
        return new Dimension(width + style.getPadding(1) + style.getPadding(3), font.getHeight() + pads);
    }

    protected void paintItem(GraphicsContext gc) {
        Style style = paintStyle();
        TextFont font = style.getFont();
        Graphics g = gc.g;
        g.setFont(font.font);
        int x = getX() + style.getPadding(1);
        int y = getY() + style.getPadding(0);
        String text = shownText();
        if (text.length() == 0 && this.hint != null) {
            g.setColor(0x808080);
            g.drawString(this.hint, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        g.setColor(style.fgColor);
        if (!isMultiLine()) {
            g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        Vector lines = wrap(text, font, textWidth(style));
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int left = x + alignOffset(style.alignment, textWidth(style) - font.stringWidth(line));
            g.drawString(line, left, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /** The text cut into lines at newlines and, where a line is too wide, at spaces. */
    static Vector wrap(String text, TextFont font, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            while (line.length() > 1 && font.stringWidth(line) > width) {
                int cut = line.length() - 1;
                while (cut > 1 && font.stringWidth(line.substring(0, cut)) > width) {
                    cut--;
                }
                int space = line.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                lines.addElement(line.substring(0, cut));
                line = line.substring(space > 0 ? cut + 1 : cut);
            }
            lines.addElement(line);
            start = end + 1;
        }
        return lines;
    }
}
