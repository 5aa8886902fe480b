package app.annotation.actions;

import com.aurora.mscope.viewer.component.navigation.NavigationParameter;

/**
 * The {@link StateListener} implementation for listening
 * to changes to the navigation parameter model.
 * 
 */
class NavigationParameterListener implements StateListener<NavigationParameter> {
    final NavigationPanel owner;

    /**
     * Creates a new {@link NavigationParameterListener} with the specified
     * owner.
     * 
     * @param owner the navigation panel to update
     */
    NavigationParameterListener(NavigationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ModelState<NavigationParameter> source,
            PropertyMatcher<NavigationParameter> matcher) {
        // Refreshes on every change to the model, whatever properties the matcher covers.
        owner.refresh();
    }
}
