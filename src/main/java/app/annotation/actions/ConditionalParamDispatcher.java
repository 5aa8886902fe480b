/*
 * Runs an applier against a ChangeTracker built over the parameter source. It calls the listener
 * with the tracker's value only if the tracker reports a change. The two-argument constructor sets
 * notifyOnly to false.
 */
package app.annotation.actions;

public class ConditionalParamDispatcher<P extends Enum<P>> implements ParamDispatcher<P>
{
    private final ParamSource<P> paramSource;
    private final ParamListener<P> listener;
    private final boolean notifyOnly;

    public ConditionalParamDispatcher(ParamSource<P> paramSource, ParamListener<P> listener)
    {
        this(paramSource, listener, false);
    }

    public ConditionalParamDispatcher(ParamSource<P> paramSource, ParamListener<P> listener, boolean notifyOnly)
    {
        this.paramSource = paramSource;
        this.listener = listener;
        this.notifyOnly = notifyOnly;
    }

    public void dispatch(ModelApplier<P> applier)
    {
        // A new tracker is created for each dispatch, so one call's changes are never seen by the
        // next call.
        final ChangeTracker tracker = new ChangeTracker(paramSource, notifyOnly);
        applier.apply(tracker);
        if (tracker.isChanged())
            listener.changed(tracker.getValue());
    }
}
