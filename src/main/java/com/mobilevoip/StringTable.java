package com.mobilevoip;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import unnamed.TextUtils;

/**
 * The application's texts by key, read from a UTF-8 resource of key=value lines.
 */
public final class StringTable {
    private final Hashtable texts = new Hashtable();

    StringTable(String resource) {
        try {
            InputStream in = StringTable.class.getResourceAsStream(resource);
            if (in != null) {
                String data = new String(TextUtils.readFully(in), "UTF-8");
                for (int start = 0, end; start < data.length(); start = end + 1) {
                    end = data.indexOf('\n', start);
                    if (end < 0) {
                        end = data.length();
                    }
                    String line = data.substring(start, end).trim();
                    int equals = line.indexOf('=');
                    if (equals > 0 && line.charAt(0) != '#') {
                        this.texts.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    /** Returns the text for key, or the key itself when the table has none. */
    public final String getString(String key) {
        String text = (String)this.texts.get(key);
        return text == null ? key : text;
    }

    /** Returns the text for key with {0}, {1}... replaced by args. */
    public final String format(String key, String[] args) {
        return TextUtils.format(this.getString(key), args);
    }
}
