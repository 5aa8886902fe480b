package app.annotation.actions;

/**
 * An enum-keyed action on an observed value: it runs the resolver's step for the value current at
 * execution, and its listeners hear every change of that value.
 */
public class ObservedAction<T, A extends Enum<A>> extends ActionBase<A> {
    final ObservableValue<T> observed;
    private final ValueListener<T> observer = (source, previous) -> fireChanged();

    public ObservedAction(ActionIdentifier<A> id, KeyedActionResolver<T> resolver, ObservableValue<T> observed,
            Condition... conditions) {
        super(id, ctx -> resolver.resolve(observed.get(), ctx), conditions);
        this.observed = observed;
        observed.addListener(observer);
    }

    @Override
    public void destroy() {
        observed.removeListener(observer);
        super.destroy();
    }
}
