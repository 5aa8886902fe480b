package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * The live model: observable, changed through appliers, readable.
 */
public interface ParamSet<P extends Enum<P>> extends SetKind<P>, PropertyModel<P>, PropertyAccessor<P>, Destroyable {
}
