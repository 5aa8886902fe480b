package app.annotation.actions;

import com.aurora.mscope.common.util.MessageFormatter;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Labels of the "Labels" bundle; a missing key stands for itself.
 */
public final class Labels {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("Labels");
    public static final MessageFormatter FORMATTER = new Formatter();

    private Labels() {
    }

    /**
     * @return the key's label with the arguments put in its placeholders
     */
    public static String format(String key, Object... args) {
        try {
            return MessageFormat.format(BUNDLE.getString(key), args);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Adapts the static Labels.format to the MessageFormatter interface.
     */
    private static final class Formatter implements MessageFormatter
    {
        @Override
        public String format(String key, Object... arguments)
        {
            return Labels.format(key, arguments);
        }
    }
}
