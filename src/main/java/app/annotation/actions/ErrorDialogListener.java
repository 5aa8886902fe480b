package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.commonviewer.common.event.Message;
import com.aurora.mscope.commonviewer.common.event.MessageModel;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * A class for showing a modal dialog with error information.
 * 
 */
class ErrorDialogListener implements Listener<MessageModel>, Destroyable {
    /**
     * Shows a dialog for each new ERROR or FATAL message. It registers itself on construction and
     * unregisters in destroy.
     */
    private final MessageModel model;
    final Component component;
    private transient Message lastMessage;

    /**
     * Creates a new object with the supplied state.
     * 
     * @param model the {@link MessageModel} to listen to
     * @param component the {@link Component} to use as the parent in case of an error
     */
    ErrorDialogListener(MessageModel model, Component component) {
        this.model = model;
        this.component = component;

        model.addListener(this);
    }

    @Override
    public void destroy() {
        model.removeListener(this);
    }

    /**
     * Shows the supplied {@link Message}.
     * 
     * @param message the message to show
     */
    private void showMessage(Message message) {
        // Deferred to the Swing event thread, where the dialog is shown.
        SwingUtilities.invokeLater(new ErrorDialogRunnable(this, message));
    }

    @Override
    public void valueChanged(MessageModel model) {
        Message currentMessage = model.getMessage();
        // A message equal to the previous one is skipped, so repeated notifications show one
        // dialog.
        if (currentMessage != null && !currentMessage.equals(lastMessage)
                && (currentMessage.getType() == Message.Type.ERROR
                    || currentMessage.getType() == Message.Type.FATAL)) {
            showMessage(currentMessage);
        }
        // Updated on every change, including null and non-error messages, so the same error
        // reappearing after another message shows again.
        lastMessage = currentMessage;
    }
}
