/*
 * Abstract data and time-to-live accessors.
 */
package com.smaato.sdk.core.locationaware;

/** Stand-in for the Smaato SDK's DNS TXT record type: its data and its time to live. */
public abstract class TxtRecord {

    public abstract String data();

    public abstract int ttl();
}
