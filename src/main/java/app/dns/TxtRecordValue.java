/*
 * Immutable TXT record value that holds a text payload and a time-to-live, returns them through
 * the data() and ttl() overrides, and is compared by value.
 */
package app.dns;

import com.smaato.sdk.core.locationaware.TxtRecord;

public final class TxtRecordValue extends TxtRecord {

    public final String dataValue;
    public final int timeToLive;

    /**
     * Null data is rejected here so that equals, hashCode and toString can use dataValue without
     * null checks; ttl is stored as given, with no range check.
     */
    public TxtRecordValue(String data, int ttl) {
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.dataValue = data;
        this.timeToLive = ttl;
    }

    @Override
    public final String data() {
        return dataValue;
    }

    @Override
    public final int ttl() {
        return timeToLive;
    }

    @Override
    public final String toString() {
        return "TxtRecord{"
                + "data=" + dataValue
                + ", "
                + "ttl=" + timeToLive
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TxtRecord can be equal to this one, not just this class, because the comparison
        // reads the other object's data() and ttl() accessors.
        if (o instanceof TxtRecord) {
            TxtRecord that = (TxtRecord) o;
            return (this.dataValue.equals(that.data())
                    && (this.timeToLive == that.ttl()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the data hash with ttl using the constant 1000003; the multiplication can overflow
        // int, and it then wraps silently.
        return (((1000003 ^ this.dataValue.hashCode()) * 1000003)
                ^ this.timeToLive);
    }

}
