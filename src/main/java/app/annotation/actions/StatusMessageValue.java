package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.event.Message;
import com.aurora.mscope.commonviewer.common.event.MessageModel;

/**
 * The {@link Value} implementation for producing status messages from
 * application status messages.
 * 
 */
class StatusMessageValue extends BaseValue<String> implements Listener<MessageModel> {
    /**
     * Exposes the current message text as a string value.
     */
    private final MessageModel messageSource;

    /**
     * Creates a new {@link StatusMessageValue} with the specified dependencies.
     * 
     * @param messageSource the model holding application status messages
     */
    StatusMessageValue(MessageModel messageSource) {
        this.messageSource = messageSource;

        messageSource.addListener(this);
    }

    @Override
    public void destroy() {
        try {
            messageSource.removeListener(this);
        } finally {
            super.destroy();
        }
    }

    /**
     * Returns the retrieved text display message.
     * 
     * @return the message
     */
    public String getMessage() {
        Message message = messageSource.getMessage();
        // Empty string, not null, when there is no current message.
        return message != null ? message.getText() : "";
    }

    @Override
    public void valueChanged(MessageModel model) {
        // Fires on every model change, even when the text is unchanged.
        fireChange();
    }

    @Override
    public String get() {
        return getMessage();
    }
}
