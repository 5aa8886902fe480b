package app.annotation.actions;

/**
 * Mutable map parameter where the base and stored type are identical.
 *
 */
public interface MapParamImpl<K extends Comparable<K>, V, P extends Enum<P>> extends MapParam<K, V, V, P>, MapParamViewImpl<K, V, P>
{
}
