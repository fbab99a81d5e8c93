// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The toolkit's theme file. The resource is a text list, one image a line: its name, width and
 * height, separated by blanks ('#' starts a comment). Each image is a blank, transparent
 * placeholder of that size. A file is read once.
 */
public class ThemeResources {
    private static final Hashtable opened = new Hashtable();
    private final Hashtable images = new Hashtable();

    private ThemeResources() {
    }

    /** The theme, or null when it cannot be read. */
    public static ThemeResources open(String path) {
        try {
            return load(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized ThemeResources load(String path) throws IOException {
        ThemeResources theme = (ThemeResources) opened.get(path);
        if (theme != null) {
            return theme;
        }
        InputStream in = ThemeResources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("No theme " + path);
        }
        StringBuffer read = new StringBuffer();
        try {
            for (int c = in.read(); c >= 0; c = in.read()) {
                read.append((char) c);
            }
        } finally {
            in.close();
        }
        String text = read.toString();
        theme = new ThemeResources();
        for (int start = 0, end; start < text.length(); start = end + 1) {
            end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            theme.readLine(text.substring(start, end));
        }
        opened.put(path, theme);
        return theme;
    }

    private void readLine(String line) throws IOException {
        int comment = line.indexOf('#');
        String[] words = new String[3];
        int count = 0;
        line = (comment >= 0 ? line.substring(0, comment) : line).replace('\t', ' ').trim();
        while (line.length() > 0 && count < 3) {
            int end = line.indexOf(' ');
            words[count++] = end < 0 ? line : line.substring(0, end);
            line = end < 0 ? "" : line.substring(end).trim();
        }
        if (count == 0) {
            return;
        }
        try {
            int width = Integer.parseInt(words[1]);
            int height = Integer.parseInt(words[2]);
            this.images.put(words[0], Image.createRGBImage(new int[width * height], width, height, true));
        } catch (RuntimeException e) {
            throw new IOException("Bad theme line: " + words[0]);
        }
    }

    /** The named image, or null. */
    public UiImage getImage(String name) {
        Image image = (Image) this.images.get(name);
        return image == null ? null : new UiImage(image);
    }

    public Icon getIcon(String name) {
        Image image = (Image) this.images.get(name);
        return image == null ? null : new Icon(image);
    }
}
