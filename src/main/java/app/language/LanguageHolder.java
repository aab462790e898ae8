/*
 * Chooses a LanguageProvider when constructed, based on whether a "PREFS_OS_LANGUAGE" value
 * exists, and publishes the newest holder through the static instance field.
 */
package app.language;

import androidx.lifecycle.r;

import com.onesignal.d3_2;
import com.onesignal.s3_2;

import common.DefaultLanguageProvider;

public final class LanguageHolder {

    public static LanguageHolder instance;
    public LanguageProvider provider;

    public LanguageHolder(d3_2 oneSignal) {
        // Each construction replaces the shared instance.
        instance = this;

        // A stored language takes precedence over the default provider
        if (s3_2.f(s3_2.a, "PREFS_OS_LANGUAGE", null) != null) {
            provider = new r(oneSignal, 7);
        } else {
            provider = new DefaultLanguageProvider(0);
        }
    }
}
