package app.annotation.actions;

/**
 * Translates a text key, returning the fallback when the key has no translation.
 */
public interface Translator {
    String translate(String key, String fallback);
}
