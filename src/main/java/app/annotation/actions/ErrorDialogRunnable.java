package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.event.Message;

import javax.swing.JOptionPane;

/**
 * The {@link Runnable} for showing an error dialog.
 * 
 */
class ErrorDialogRunnable implements Runnable {
    final ErrorDialogListener owner;
    final Message message;

    /**
     * Creates a new {@link ErrorDialogRunnable} with the specified dependencies.
     * 
     * @param owner the listener that created this runnable
     * @param message the message to show
     */
    ErrorDialogRunnable(ErrorDialogListener owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // Null messages show nothing.
        if (message != null) {
            try {
                String title = Messages.format("viewer.error.generic.title",
                        message.getSource());
                // showMessageDialog is modal, so run returns only after the user closes the
                // dialog.
                JOptionPane.showMessageDialog(owner.component, message.getText(), title,
                        JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                // prevent this call from throwing exceptions
            }
        }
    }
}
