package app.annotation.actions;

/**
 * Hears which properties one applied transaction changed.
 */
public interface ParamListener<P extends Enum<P>> {
    void changed(PropertyMatcher<P> changes);
}
