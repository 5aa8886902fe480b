package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * The live model: observable and changed through appliers.
 */
public interface ParamSet<P extends Enum<P>> extends SetKind<P>, PropertyModel<P>, Destroyable {
}
