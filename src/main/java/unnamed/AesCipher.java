package unnamed;

/**
 * The cipher service ServiceLocator holds. Nothing calls it beyond getInstance, so it holds no
 * cipher.
 */
public final class AesCipher {
    private static final AesCipher instance = new AesCipher();

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        return instance;
    }
}
