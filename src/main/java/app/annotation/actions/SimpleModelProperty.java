package app.annotation.actions;

/**
 * A SimpleModelProperty^T^ has exactly the same type for both T and TM.
 * This interface builds on Property^T^ to add a new model type.
 * @param <T> Type of result that the Property represents and holds
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface SimpleModelProperty<T,P extends Enum<P>> extends ModelProperty<T,T,P> {
}
