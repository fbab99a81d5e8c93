/*
 * Captures one trace message with its depth, creation time and argument strings, and renders it
 * once into a timestamped, indented line or block that is then cached. Arguments are turned into
 * strings at construction, so later changes to the argument objects do not show in the output.
 * Formatting doubles single quotes that are not followed by a brace before passing the pattern to
 * TextUtils.format. It then pads each date field with zeros and puts the same header before every
 * line of a multi-line message.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

final class LogRecord {
    /**
     * Indent cache shared by all records, where entry n holds 2n spaces; it only grows, and format
     * reads it at index depth.
     */
    private static Vector indents = new Vector();
    private final int depth;
    private final long timestamp;
    private final String message;
    private final String[] arguments;
    private String formatted;
    /**
     * Shared by all records; format sets it to the record's own time before reading the fields.
     */
    private static final Calendar calendar = Calendar.getInstance();

    /** Creates a log record stamped with the current time.
     *
     * @param depth Trace depth of the record.
     * @param message Message pattern.
     * @param arguments Message arguments, or null.
     */
	public LogRecord(int depth, String message, Object[] arguments) {
		super();

        this.depth = depth;
        this.message = message;
        this.timestamp = System.currentTimeMillis();
        if (arguments != null) {
            // Null elements stay null in the copy; a null array leaves arguments null, which makes
            // format skip argument substitution.
            this.arguments = new String[arguments.length];

                for(int i = 0; i < arguments.length; ++i) {
                    if (arguments[i] != null) {
                        this.arguments[i] = arguments[i].toString();
                    }
                }
        } else {
            this.arguments = null;
        }
	}

    /** Doubles single quotes that are not followed by a brace. */
	private static String escapeQuotes(String text) {
		// 39 is the single quote. For example, "it's" becomes "it''s", while "a'{b" stays as it is
		// because the quote is followed by a brace.
		if (text.indexOf(39) == -1) {
            return text;
        } else {
            StringBuffer result = new StringBuffer(text.length() + 10);

            int start = 0;
            int quote;
            do {
                if ((quote = text.indexOf(39, start)) != -1) {
                    result.append(text.substring(start, quote + 1));
                    if (quote != text.length() - 1
                            && (text.charAt(quote + 1) == '{' || text.charAt(quote + 1) == '}')) {
                    } else {
                        result.append('\'');
                    }
                } else {
                    result.append(text.substring(start));
                }
                // When no quote remains, quote is -1 and the tail has already been appended, so
                // the loop ends here.
                start = quote + 1;
            } while(quote != -1);

            return result.toString();
        }
	}

    /** Returns log trace formatted string for output.
     *
     * @return Formatted string for output.
     */
	public final synchronized String format() {
        // Built once; later calls return the cached string, and the method lock stops two threads
        // from building it at the same time.
        if (this.formatted == null) {
            // The indent cache is shared by all records, so one record at a time grows it.
            synchronized (indents) {
                if (this.depth >= indents.size()) {
                    // Adds every missing level up to depth; for example, a size of 2 and a depth
                    // of 3 add levels 2 and 3 with 4 and 6 spaces.
                    for(int level = indents.size(); level < this.depth + 1; ++level) {
                        char[] spaces = new char[level << 1];

                        for(int j = 0; j < spaces.length; ++j) {
                            spaces[j] = ' ';
                        }

                        indents.addElement(new String(spaces));
                    }
                }
            }

            StringBuffer prefix = new StringBuffer(19 + (this.depth << 1));
            calendar.setTime(new Date(this.timestamp));
            // MONTH is 0-based, hence +1.
            String year = Integer.toString(calendar.get(Calendar.YEAR));
            String month = Integer.toString(calendar.get(Calendar.MONTH) + 1);
            String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
            String hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
            String minute = Integer.toString(calendar.get(Calendar.MINUTE));
            String second = Integer.toString(calendar.get(Calendar.SECOND));
            String millis = Integer.toString(calendar.get(Calendar.MILLISECOND));
            prefix.append(year);
            prefix.append('-');

            int i;
            // Pads to two digits, so month 3 gives "03"; the loop runs 2 minus the length times,
            // which is zero for "12".
            for(i = 0; i < 2 - month.length(); ++i) {
                prefix.append('0');
            }

            prefix.append(month);
            prefix.append('-');

            for(i = 0; i < 2 - day.length(); ++i) {
                prefix.append('0');
            }

            prefix.append(day);
            prefix.append(' ');

            for(i = 0; i < 2 - hour.length(); ++i) {
                prefix.append('0');
            }

            prefix.append(hour);
            prefix.append(':');

            for(i = 0; i < 2 - minute.length(); ++i) {
                prefix.append('0');
            }

            prefix.append(minute);
            prefix.append(':');

            for(i = 0; i < 2 - second.length(); ++i) {
                prefix.append('0');
            }

            prefix.append(second);
            prefix.append('.');

            // Milliseconds pad to three digits, so 7 becomes "007" and 45 becomes "045".
            for(i = 0; i < 3 - millis.length(); ++i) {
                prefix.append('0');
            }

            prefix.append(millis);
            prefix.append(' ');

            // At depth 2 this adds four spaces after the timestamp, so nested entries show
            // indented.
            prefix.append((String)indents.elementAt(this.depth));
            String text = escapeQuotes(this.message);
            if (this.arguments != null) {
                    // If formatting throws, text keeps the escaped pattern without any substituted
                    // arguments.
                    try {
                        text = TextUtils.format(text, this.arguments);
                    }
                    catch (Exception e) {
                        // keep the unformatted text
                    }
            }

            String header = prefix.toString();
            StringBuffer singleLine = new StringBuffer(header.length() + 100);
            if (text.indexOf('\n') == -1) {
                singleLine.append(header);
                singleLine.append(text);
                this.formatted = singleLine.toString();
            } else {
                // prefix every line with the header
                StringBuffer lines = new StringBuffer(1024);
                int start = 0;
                int newline;
                // For example, "a\nb" gives header+"a\n"+header+"b"; a trailing newline leaves a
                // last line that holds only the header.
                do {
                    newline = text.indexOf('\n', start);
                    lines.append(header);
                    if (newline != -1) {
                        lines.append(text.substring(start, newline));
                        lines.append('\n');
                    } else {
                        lines.append(text.substring(start));
                    }

                    start = newline + 1;
                } while(newline != -1);

                this.formatted = lines.toString();
            }
        }
        return this.formatted;
	}

}
