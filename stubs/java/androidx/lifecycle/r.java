package androidx.lifecycle;

import app.language.LanguageProvider;

import com.onesignal.d3_2;
import com.onesignal.s3_2;

/**
 * Stand-in for the push SDK's provider of a stored language (the name is the SDK's): the
 * language is the one stored under PREFS_OS_LANGUAGE. The number is the SDK's own tag.
 */
public final class r implements LanguageProvider {

    public final d3_2 oneSignal;

    public r(d3_2 oneSignal, int tag) {
        this.oneSignal = oneSignal;
    }

    @Override
    public String getLanguage() {
        return s3_2.f(s3_2.a, "PREFS_OS_LANGUAGE", null);
    }
}
