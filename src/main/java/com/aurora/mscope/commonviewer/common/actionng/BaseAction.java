package com.aurora.mscope.commonviewer.common.actionng;

import app.annotation.actions.Listenable;
import app.annotation.actions.OwnerListener;

/**
 * An action with an enabled state and a label, both optionally per context id. Listeners receive
 * the action when its state or label changes.
 */
public interface BaseAction extends Listenable<OwnerListener<BaseAction>> {
    boolean isEnabled();

    boolean isEnabled(String id);

    String getLabel();

    String getLabel(String id);

    BaseActionKey getActionKey();
}
