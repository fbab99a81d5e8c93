/*
 * Gathers stateless static helpers that share no fields: stream reading, ARGB pixel merging onto a
 * Nokia-created image, hex encoding, substring replacement, a {n} placeholder formatter, and
 * lookups that turn event and cause codes into "NAME (code)" text through that formatter. format
 * passes every failure through sneakyThrow, so its checked errors escape undeclared; describeEvent
 * and describeCause catch them and fall back to "Unknown".
 */
package unnamed;

import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Static helpers for images, hex, substring replacement, placeholder formatting and event names.
 */
public class TextUtils {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        // The finally closes the stream on every exit, including when read or write throws, so the
        // caller must not reuse it.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is copied as read, so a 2500-byte stream takes passes of 1024, 1024 and 452.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Sentinel -1, used as the starting value of LocalAccessPrivate's mobileCode.
     */
    public static int invalidValue() {
        return -1;
    }

    /**
     * Returns a new image with the colour of image and the alpha of alphaSource; pixels are paired
     * by flat index, so alphaSource needs at least as many pixels as image, and the same width,
     * for rows to line up.
     */
    public static Image mergeImages(Image image, Image alphaSource) {
        int[] pixels = new int[image.getHeight() * image.getWidth()];
        int[] alphaPixels = new int[alphaSource.getHeight() * alphaSource.getWidth()];
        // The scan length equals the width, so each row follows the previous one in the array with
        // no gap.
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        alphaSource.getRGB(alphaPixels, 0, alphaSource.getWidth(), 0, 0, alphaSource.getWidth(), alphaSource.getHeight());

        // alpha channel from the second image, colour from the first
        for(int i = 0; i < pixels.length; ++i) {
            // The masks are 0xFF000000 and 0x00FFFFFF; for example, alpha pixel 0x80112233 with
            // colour pixel 0xFFAABBCC gives 0x80AABBCC.
            pixels[i] = alphaPixels[i] & -16777216 | pixels[i] & 16777215;
        }

        // Reassigning the parameter leaves the caller's image untouched; the new image is filled
        // with ARGB 0, and drawRGB with processAlpha true keeps the merged alpha.
        image = DirectUtils.createImage(image.getWidth(), image.getHeight(), 0);
        image.getGraphics().drawRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight(), true);
        return image;
    }

    /**
     * Encodes each byte as two lowercase hex digits, high digit first; an empty array gives an
     * empty string.
     */
    public static String toHex(byte[] bytes) {
        byte[] source = bytes;
        StringBuffer buffer = new StringBuffer(source.length << 1);
        int end = source.length;
        int index = 0;

        for(end += 0; index < end; ++index) {
            String hex;
            // Masking with 255 turns a signed byte into 0 to 255, so -1 gives "ff" rather than a
            // sign-extended value; values under 16 give one digit, which the inner loop pads with
            // a single leading zero, so 10 becomes "0a".
            if ((hex = Integer.toHexString(source[index] & 255)).length() < 2) {
                for(int pad = 0; pad < 2 - hex.length(); ++pad) {
                    buffer.append("0");
                }
            }

            buffer.append(hex);
        }

        return buffer.toString();
    }

    /**
     * Replaces each match of target, scanning left to right; for "a-b-c" with "-" replaced by "+",
     * the loop copies "a+" and then "b+", and the tail "c" gives "a+b+c". The inserted replacement
     * is never searched again.
     */
    public static String replaceAll(String text, String target, String replacement) {
        int start = 0;
        StringBuffer buffer = new StringBuffer();

        int found;
        while((found = text.indexOf(target, start)) >= 0) {
            buffer.append(text.substring(start, found));
            buffer.append(replacement);
            // Resuming after the whole match keeps matches from overlapping: "aaa" with target
            // "aa" changes only the first two characters.
            start = found + target.length();
        }

        // Copies the text after the last match, or the whole text when nothing matched.
        buffer.append(text.substring(start));
        return buffer.toString();
    }

    // Replaces {n} with args[n]; a doubled brace is written out once.
    public static String format(String pattern, Object[] args) {
        // Every throwable, including the checked Exceptions below, goes through sneakyThrow and
        // reaches the caller unchanged and undeclared.
        try {
            StringBuffer result = new StringBuffer();
            // segmentStart marks the first literal character not yet copied; the flags track
            // whether the previous character was a brace and whether a placeholder is open.
            int segmentStart = 0;
            boolean insideBraces = false;
            boolean hasNumber = false;
            boolean afterOpenBrace = false;
            boolean afterCloseBrace = false;
            int numberStart = 0;
            char[] chars = pattern.toCharArray();

            for(int index = 0; index < pattern.length(); ++index) {
                switch(chars[index]) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    // Only the digit right after '{' records numberStart, so in "{12}" the number
                    // spans both digits up to the '}'.
                    if (afterOpenBrace) {
                        numberStart = index;
                        hasNumber = true;
                    }

                    afterOpenBrace = false;
                    afterCloseBrace = false;
                    break;
                case '{':
                    // A second '{' in a row copies the literal up to and including the first brace
                    // and skips the second, so "a{{b" gives "a{b".
                    if (afterOpenBrace) {
                        result.append(pattern.substring(segmentStart, index));
                        segmentStart = index + 1;
                        insideBraces = false;
                        afterOpenBrace = false;
                    } else {
                        insideBraces = true;
                        afterOpenBrace = true;
                    }

                    afterCloseBrace = false;
                    break;
                case '}':
                    // A second '}' in a row outside a placeholder works like the doubled open
                    // brace, so "a}}b" gives "a}b"; a lone '}' stays in the literal.
                    if (afterCloseBrace) {
                        result.append(pattern.substring(segmentStart, index));
                        segmentStart = index + 1;
                        afterCloseBrace = false;
                    } else {
                        if (insideBraces) {
                            if (!hasNumber) {
                                System.err.println("No number between curly brackets");
                                throw new Exception("No number between curly brackets");
                            }

                            // Only digits can come before this brace inside a placeholder, so
                            // parseInt sees a plain non-negative number; one too large for int
                            // makes it throw.
                            int argIndex = Integer.parseInt(pattern.substring(numberStart, index));
                            if (argIndex >= args.length) {
                                System.err.println("Argument index out of range of the supplied arguments");
                                throw new Exception("Argument index out of range of the supplied arguments");
                            }

                            // The literal ends before the '{', which sits just before numberStart;
                            // for "Hi {0}!" with args {"Bob"}, numberStart is 4, the literal is
                            // "Hi ", the argument is "Bob", and segmentStart moves to 6.
                            String literal = pattern.substring(segmentStart, numberStart - 1);
                            // A null entry in args makes toString throw.
                            String argument = args[argIndex].toString();
                            result.append(literal);
                            result.append(argument);
                            insideBraces = false;
                            hasNumber = false;
                            segmentStart = index + 1;
                        }

                        afterCloseBrace = true;
                    }

                    afterOpenBrace = false;
                    break;
                default:
                    // Any other character between '{' and '}', as in "{x}", stops formatting with
                    // an exception.
                    if (insideBraces) {
                        System.err.println("Non-number character between curly brackets");
                        throw new Exception("Non-number character between curly brackets");
                    }

                    afterOpenBrace = false;
                    afterCloseBrace = false;
                }
            }

            // Appends the trailing literal, which keeps an unclosed placeholder such as "{0" as
            // written; in the example above this adds "!" to give "Hi Bob!".
            if (segmentStart < chars.length) {
                result.append(pattern.substring(segmentStart, chars.length));
            }

            return result.toString();
        } catch (Throwable thrown) {
            // sneakyThrow always throws; this throw only tells the compiler that the method cannot
            // fall through.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds "NAME (event)" text; for example, 4 gives "AUDIOCALL_CALL (4)" and 42 gives "Unknown
     * (42)".
     */
    public static String describeEvent(int event) {
        String name = "Unknown";
        switch(event) {
        case 0:
            name = "SETTINGS_ERROR";
            break;
        case 1:
            name = "SETTINGS_WRITTEN";
            break;
        case 2:
            name = "SETTINGS_ONLINE";
            break;
        case 3:
            name = "SETTINGS_OFFLINE";
            break;
        case 4:
            name = "AUDIOCALL_CALL";
            break;
        case 5:
            name = "AUDIOCALL_COLP";
            break;
        case 6:
            name = "AUDIOCALL_ENDED";
            break;
        case 7:
            name = "AUDIOCALL_NOTIF";
            break;
        case 8:
            name = "AUDIOCALL_OPERROR";
        }

        try {
            // The fixed pattern and two non-null strings give format nothing to reject, so this
            // catch is only a fallback.
            return format("{0} ({1})", new Object[]{name, Integer.toString(event)});
        } catch (Exception e) {
            return "Unknown";
        }
    }

    /**
     * Looks up the cause in the table for the given event, and unknown events or causes leave
     * "Unknown"; the number printed is the cause, not the event, so event 6 with cause 6 gives
     * "CAUSE_USER_BUSY (6)".
     */
    public static String describeCause(int event, int cause) {
        String name = "Unknown";
        // Event codes 3, 4, 6, 7 and 8 match describeEvent's SETTINGS_OFFLINE and AUDIOCALL names,
        // so the same cause number means different things under each event.
        switch(event) {
        case 3:
            switch(cause) {
            case 0:
                name = "CAUSE_NONE";
                break;
            case 1:
                name = "CAUSE_OUT_OF_RESOURSES";
                break;
            case 2:
                name = "CAUSE_NOT_SUPPORTED";
                break;
            case 3:
                name = "CAUSE_INVALID_SETTINGS";
                break;
            case 4:
                name = "CAUSE_SECURE_CONNECTION_ERR ";
                break;
            case 5:
                name = "CAUSE_INVALID_CREDENTIALS";
                break;
            case 6:
                name = "CAUSE_REGISTRATION_REJECTED ";
                break;
            case 7:
                name = "CAUSE_TIMEOUT";
                break;
            case 8:
                name = "CAUSE_DNS_HOST_NOT_FOUND";
                break;
            case 9:
                name = "CAUSE_REGISTRATION_EXPIRED";
                break;
            case 10:
                name = "CAUSE_NWLINK_DISCONNECTED";
            }
            break;
        case 4:
            switch(cause) {
            case 0:
                name = "CAUSE_NONE";
                break;
            case 1:
                name = "CAUSE_CALLING";
                break;
            case 2:
                name = "CAUSE_CONNECTING";
                break;
            case 3:
                name = "CAUSE_ALERTING";
                break;
            case 4:
                name = "CAUSE_ACTIVE";
                break;
            case 5:
                name = "CAUSE_HOLD";
                break;
            case 6:
                name = "CAUSE_DISCONNECTING";
                break;
            case 7:
                name = "CAUSE_DISCONNECTED";
                break;
            case 8:
                name = "CAUSE_WAITING";
            }
            break;
        case 6:
            switch(cause) {
            case 0:
                name = "CAUSE_NONE";
                break;
            case 1:
                name = "CAUSE_CANNOT_DIAL_RESTRICTION_ENABLED";
                break;
            case 2:
                name = "CAUSE_CALL_REJECTED";
                break;
            case 3:
                name = "CAUSE_SERVICE_NOT_SUPPORTED";
                break;
            case 4:
                name = "CAUSE_CANNOT_COMPLETE_CALL";
                break;
            case 5:
                name = "CAUSE_CANNOT_DIAL_FORBIDDEN_NUMBER";
                break;
            case 6:
                name = "CAUSE_USER_BUSY";
                break;
            case 7:
                name = "CAUSE_NETWORK_BUSY";
                break;
            case 8:
                name = "CAUSE_CHARGE_LIMIT_EXCEEDED";
                break;
            case 9:
                name = "CAUSE_SERVICE_NOT_SUBSCRIBED";
                break;
            case 10:
                name = "CAUSE_CALL_IN_PROGRESS";
                break;
            case 11:
                name = "CAUSE_CALL_NOT_ALLOWED";
                break;
            case 12:
                name = "CAUSE_ERROR_IN_CONNECTION";
                break;
            case 13:
                name = "CAUSE_NUMBER_NOT_IN_USE";
                break;
            case 14:
                name = "CAUSE_NO_NETWORK_COVERAGE";
                break;
            case 15:
                name = "CAUSE_INVALID_NUMBER";
                break;
            case 16:
                name = "CAUSE_NET_INFO_LOST";
                break;
            case 17:
                name = "CAUSE_NO_ANSWER";
                break;
            case 18:
                name = "CAUSE_NO_NUMBER";
                break;
            case 19:
                name = "CAUSE_CALL_DISCONNECTED";
            }
            break;
        case 7:
            switch(cause) {
            case 0:
                name = "CAUSE_NONE";
                break;
            case 1:
                name = "CAUSE_BARRED";
                break;
            case 2:
                name = "CAUSE_IS_WAITING";
                break;
            case 3:
                name = "CAUSE_ON_HOLD";
                break;
            case 4:
                name = "CAUSE_RETRIEVED";
                break;
            case 5:
                name = "CAUSE_REMOTE_ON_HOLD";
                break;
            case 6:
                name = "CAUSE_REMOTE_RETRIEVED";
                break;
            case 7:
                name = "CAUSE_ORIG_FWD_STATUS";
                break;
            case 8:
                name = "CAUSE_FORWARDED";
                break;
            case 9:
                name = "CAUSE_BEING_FORWARDED";
                break;
            case 10:
                name = "CAUSE_INCOM_FWD_CALL";
                break;
            case 11:
                name = "CAUSE_RESTRICTED";
                break;
            case 12:
                name = "CAUSE_DEFLECTION";
                break;
            case 13:
                name = "CAUSE_TRANSFERRED";
                break;
            case 14:
                name = "CAUSE_MUTE_CHANGED";
                break;
            case 15:
                name = "CAUSE_SPEAKER_MODE_CHANGED";
                break;
            case 16:
                name = "CAUSE_DTMF_IDLE";
                break;
            case 17:
                name = "CAUSE_DTMF_ACTIVE";
            }
            break;
        case 8:
            switch(cause) {
            case 0:
                name = "CAUSE_NONE";
                break;
            case 1:
                name = "CAUSE_OPER_CALL_NOT_ALLOWED";
                break;
            case 2:
                name = "CAUSE_OPER_REQUEST_REJECTED";
            }
        }

        try {
            return format("{0} ({1})", new Object[]{name, Integer.toString(cause)});
        } catch (Exception e) {
            return "Unknown";
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable, checked or not, is thrown as is without a throws clause.
        throw (T) thrown;
    }
}
