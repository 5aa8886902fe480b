package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.BaseAction;

/**
 * Expose an ActionSet as both a listenable and an {@link ActionLookup action lookup}.
 *
 */
public interface ActionSet<A extends Enum<A>> extends
Listenable<OwnerValueListener<ActionSet<A>,BaseAction>>, ActionLookup<A> {
}
