package unnamed;

/**
 * Told of each key of a KeyPadForm.
 */
public interface InputListener {

    /** The key's text: a digit, '*' or '#'. */
    void onInput(String input);
}
