package unnamed;

/**
 * The global context under its other name; instance, globals and release are AppGlobals'.
 */
public class AppContext extends AppGlobals {
}
