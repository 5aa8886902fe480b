package app.annotation.actions;

/**
 * A named action that runs its resolver's step for the invocation id unless a condition blocks it.
 */
class SimpleAction<A extends Enum<A>> extends ActionBase<A> {
    SimpleAction(ActionIdentifier<A> key, ActionResolver resolver, Condition... conditions) {
        super(key, resolver, conditions);
    }
}
