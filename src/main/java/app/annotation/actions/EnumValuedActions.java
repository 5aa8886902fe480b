package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.TypedAction;

/**
 * A {@link TypedAction} that is identified by an enum value.
 */
public interface EnumValuedActions extends EnumActionSource, TypedAction {
}
