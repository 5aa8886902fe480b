package com.aurora.mscope.common.execution;

/**
 * A piece of work that subclasses give either as perform() or as run(T) with an argument. As a
 * ProcessAction its input is ignored and its result is null.
 */
public abstract class Task<T> implements ProcessAction<Object, T> {
    @Override
    public T execute(Object ignored) throws Exception {
        run(null);
        return null;
    }

    public Object run(T argument) throws Exception {
        perform();
        return null;
    }

    protected void perform() throws Exception {
    }
}
