package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The wire codec's error paths: an array cut short, and an error code that has no label.
 */
public class CodecTest {
    @Test
    public void arrayCutShortCountsNoElementItCouldNotRead() {
        LogonProtocol message = LogonProtocol.getInstance();
        // one element of nine bytes announced, none there
        assertFalse(message.phoneNrInfo.process(new byte[] {0, 0, 0, 1, 0, 0, 0, 9}, 0, 8));
        assertEquals(0, message.phoneNrInfo.getCount());
        message.toString();
    }

    @Test
    public void errorCodeWithoutLabelReadsUnknown() {
        EnumParameter error = GeoCallMessage.getInstance().responseError.value;
        error.value = 0;
        assertEquals("Unknown (0)", error.describe());
    }
}
