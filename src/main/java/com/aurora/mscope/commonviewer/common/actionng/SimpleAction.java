package com.aurora.mscope.commonviewer.common.actionng;

/**
 * An {@link Action} executed with a string argument.
 */
public interface SimpleAction extends Action {
    /** Inactive, matches nothing, does nothing; its identity means "no delegate". */
    SimpleAction NONE = NoneAction.INSTANCE;

    void execute(String value);

    SimpleActionKey simpleKey();

    SimpleAction self();
}
