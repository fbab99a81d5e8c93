// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

/**
 * The toolkit's border: a line of some pixels in one colour around the component.
 */
public class SettingRef {
    final int thickness;
    final int color;

    private SettingRef(int thickness, int color) {
        this.thickness = thickness;
        this.color = color;
    }

    public static SettingRef createLineBorder(int thickness, int color) {
        return new SettingRef(thickness, color);
    }
}
