/*
 * Checks both lookups of the country table: codes that are in it resolve, unknown codes give null,
 * and the ISO code is looked up in lowercase.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Country lookups answer from the table.
 */
public class CountryRegistryTest {
    @Test
    public void findsByMobileCodeAndIsoCode() {
        assertEquals("United Kingdom", CountryRegistry.findByMobileCode(235).getName());
        assertEquals(826, CountryRegistry.findByIsoCode("gb").getCode());
        assertNull(CountryRegistry.findByMobileCode(999));
        assertNull(CountryRegistry.findByIsoCode("XX"));
    }
}
