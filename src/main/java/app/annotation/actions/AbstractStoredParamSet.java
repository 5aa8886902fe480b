/*
 * Store in which each source gets its own ParamSetImpl, built from the one ParameterSet passed to
 * the constructor. createSet wraps a source in a StoredParamHolder. Destroying that holder
 * destroys its set. bindSet does nothing.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

public abstract class AbstractStoredParamSet<R, I, P extends Enum<P>> extends StoreBase<R, I, ParamSet<P>, SetKind<P>, ActionKey<P>> implements ParamSetStore<R, P>, Destroyable
{
    protected final ParameterSet<P> paramSource;

    public AbstractStoredParamSet(ParameterSet<P> paramSource)
    {
        this.paramSource = paramSource;
    }

    @Override
    protected boolean isSame(SetKind<P> kind, ParamSet<P> set)
    {
        // This is an identity test: a kind and a set match only when they are the same object, not
        // merely equal ones.
        return kind == set;
    }

    public StoredParamSet<R, ParamSet<P>, SetKind<P>, ActionKey<P>> createSet(R source)
    {
        return new StoredParamHolder<R, P>(source, paramSource);
    }

    protected void bindSet(StoredParamSet<R, ParamSet<P>, SetKind<P>, ActionKey<P>> set)
    {
        ;
    }

    protected static class StoredParamHolder<R, P extends Enum<P>> extends HolderBase<R, SetKind<P>, ActionKey<P>, ParamSet<P>>
    {
        private final ParamSet<P> set;

        public StoredParamHolder(R source, ParameterSet<P> paramSource)
        {
            super(source);
            // Each holder builds its own set, so holders for different sources share the parameter
            // list but not the values.
            this.set = new ParamSetImpl<P>(paramSource);
        }

        public void destroy()
        {
            set.destroy();
        }

        public ParamSet<P> getSet()
        {
            return set;
        }

        public Object getSetValue()
        {
            // Returns the same object as getSet.
            return getSet();
        }
    }

}
