/*
 * Base action that also reports the enum value identifying it.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.BaseAction;

public interface EnumActionSource<A extends Enum<A>> extends BaseAction {
	A getKey();
}
