package app.annotation.actions;

/**
 * An item of a view; its listeners hear the item after it changed.
 */
public interface Item extends Listenable<Listener<Item>> {
    boolean isSelected();

    boolean isEnabled();

    String getName();

    String getLabel();

    String getTooltip();

    String getExtra();

    boolean isToggle();
}
