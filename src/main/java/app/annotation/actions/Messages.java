package app.annotation.actions;

import com.aurora.mscope.common.util.MessageFormatter;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the "Messages" bundle; a missing key stands for itself.
 */
public final class Messages {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("Messages");
    public static final MessageFormatter FORMATTER = new Formatter();

    private Messages() {
    }

    /**
     * @return the raw text of the key
     */
    public static String text(String key) {
        try {
            return BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * @return the key's text with the arguments put in its placeholders
     */
    public static String format(String key, Object... args) {
        return MessageFormat.format(text(key), args);
    }

    /**
     * Adapts the static Messages.format to the MessageFormatter interface.
     */
    private static final class Formatter implements MessageFormatter
    {
        @Override
        public String format(String key, Object... arguments)
        {
            return Messages.format(key, arguments);
        }
    }
}
