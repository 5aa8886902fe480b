package app.annotation.actions;

import com.aurora.mscope.viewer.component.navigation.NavigationParameter;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The navigation panel; it repaints whenever the navigation model changes.
 */
class NavigationPanel extends JPanel {
    private final ModelState<NavigationParameter> model;
    private final NavigationParameterListener listener = new NavigationParameterListener(this);

    NavigationPanel(ModelState<NavigationParameter> model) {
        this.model = model;
        model.addListener(listener);
    }

    /**
     * Repaints, on the event dispatch thread.
     */
    void refresh() {
        SwingUtilities.invokeLater(this::repaint);
    }

    void destroy() {
        model.removeListener(listener);
    }
}
