package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * A parameter value that can be destroyed.
 * 
 */
public interface ParamValueHolder<T, P extends Enum<P>> extends Valued<T, P>, Destroyable
{
}
