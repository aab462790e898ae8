package config;

/** The old add-on screen's name for {@link AdConfig}: every field it reads is AdConfig's own. */
public final class AppConfig extends AdConfig {
}
