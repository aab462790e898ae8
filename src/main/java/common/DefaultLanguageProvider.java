/*
 * Reports the device's current default language code, for example "en", read afresh on every call.
 */
package common;

import app.language.LanguageProvider;

import java.util.Locale;

/** The language of the device, used when no language is stored. */
public final class DefaultLanguageProvider implements LanguageProvider {

    public DefaultLanguageProvider(int tag) {
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
