/*
 * Lets callers get a language code without knowing where it comes from.
 */
package app.language;

/** Tells the language the app's messages are asked in. */
public interface LanguageProvider {

    String getLanguage();
}
