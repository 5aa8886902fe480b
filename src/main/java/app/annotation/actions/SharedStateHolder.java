/*
 * Holder that runs the converter once on the source to obtain its set and a companion destroyable,
 * and destroys the two together.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Converter;
import com.aurora.mscope.common.Destroyable;

class SharedStateHolder<R, P extends Enum<P>> extends HolderBase<R, SetKind<P>, ActionKey<P>, ParamSet<P>>
{
    private final ParamSet<P> set;
    private final Destroyable context;

    public SharedStateHolder(R source, Converter<R, KeyValuePair<ParamSet<P>, Destroyable>> converter)
    {
	super(source);
	// The converter is called only here, so the set and the context are fixed for the holder's
	// lifetime.
	KeyValuePair<ParamSet<P>, Destroyable> pair = converter.convert(source);
	this.set = pair.first;
	this.context = pair.second;
    }

    public void destroy()
    {
        // The set is destroyed before the context; if set.destroy throws, context.destroy is not
        // reached.
        set.destroy();
        context.destroy();
    }

    public ParamSet<P> getSet()
    {
        return set;
    }

    @Override
    public Object getSetValue()
    {
	return getSet();
    }
}
