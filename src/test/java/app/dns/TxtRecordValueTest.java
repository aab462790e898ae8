/*
 * Checks that TxtRecordValue equals any TxtRecord with the same data and ttl, whatever its class.
 * It also checks that equal values hash alike, that toString has the shown format and that null
 * data is rejected.
 */
package app.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.smaato.sdk.core.locationaware.TxtRecord;

import org.junit.Test;

public class TxtRecordValueTest {

    /** Another TxtRecord implementation, as the SDK would hand over. */
    private static TxtRecord record(String data, int ttl) {
        // An anonymous class, so equals cannot rely on matching classes.
        return new TxtRecord() {
            @Override
            public String data() {
                return data;
            }

            @Override
            public int ttl() {
                return ttl;
            }
        };
    }

    @Test
    public void equalsAnyRecordWithSameDataAndTtlAndHashesAlike() {
        TxtRecordValue value = new TxtRecordValue("v=1", 60);
        // Equality with a foreign implementation is checked only in this direction.
        assertEquals(value, record("v=1", 60));
        assertEquals(value, new TxtRecordValue("v=1", 60));
        assertEquals(value.hashCode(), new TxtRecordValue("v=1", 60).hashCode());
        assertNotEquals(value, record("v=1", 61));
        assertNotEquals(value, record("v=2", 60));
        // A String with the same text is not a record and must not be equal.
        assertNotEquals(value, "v=1");
        assertEquals("TxtRecord{data=v=1, ttl=60}", value.toString());
    }

    @Test
    public void refusesNullData() {
        // The null check happens in the constructor, not later in equals or hashCode.
        assertThrows(NullPointerException.class, () -> new TxtRecordValue(null, 60));
    }
}
