package app.annotation.actions;

/**
 * Formats content as text, translating through the translator.
 */
public interface Formatter {
    String format(Translator translator);
}
