package unnamed;

/**
 * ItemComparator under the name CountryRegistry uses.
 */
public interface Compareable extends ItemComparator {
}
