package com.aurora.mscope.commonviewer.common.actionng;

/**
 * A {@link BaseAction} executed in a context id.
 */
public interface NamedAction extends BaseAction {
    /** Disabled, labelled "", does nothing; its keys are null. */
    NamedAction NO_OP = NoOpAction.INSTANCE;

    void execute(String id);

    NamedActionKey getNamedKey();
}
