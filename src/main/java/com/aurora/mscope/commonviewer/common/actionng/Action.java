package com.aurora.mscope.commonviewer.common.actionng;

import app.annotation.actions.Listenable;
import app.annotation.actions.OwnerListener;

/**
 * An action slot's state: whether it is active, its hotkey, description and value text. Listeners
 * receive the action when it changes.
 */
public interface Action extends Listenable<OwnerListener<Action>> {
    boolean isActive();

    /** Whether this action is bound to the given hotkey. */
    boolean matches(String hotkey);

    String describe();

    /** The display text of a value for this action. */
    String formatValue(String value);

    ActionKey key();
}
