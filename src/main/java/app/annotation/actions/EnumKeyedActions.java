/*
 * A named action whose identity is also exposed as an enum key.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.NamedAction;

public interface EnumKeyedActions<A extends Enum<A>> extends EnumActionSource<A>, NamedAction {
}
