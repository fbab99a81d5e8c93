/*
 * Base component whose codec attach hook is an empty default.
 */
package unnamed;

public abstract class Component {
    void attach(BufferedCodec codec) { }
}
