/*
 * A clock-face dial or hand button whose size comes from its style's background image.
 */
package unnamed;

final class TimePickerField extends ActionButton {

    public TimePickerField(TimePickerForm owner, String styleName) {
        setTitle(styleName);
    }

    protected final Dimension computeSize() {
        Style style = getStyle();
        int width = style.getBgImage().getWidth();
        // The height also uses the image width, so the field is square: a 120 by 100 image gives
        // 120 by 120.
        int height = style.getBgImage().getWidth();

        return new Dimension(width, height);
    }
}
