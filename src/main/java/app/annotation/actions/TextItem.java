package app.annotation.actions;

/**
 * The {@link Item} implementation used as the container of statically defined
 * text.
 * 
 */
public class TextItem implements Item {
    /**
     * Fixed text: never selected, enabled or a toggle, and its values never change.
     */
    private final String name;
    private final String label;
    private final String tooltip;
    private final String extra;

    /**
     * Creates a new {@link TextItem} with the specified attributes.
     * 
     * @param name the name of the item
     * @param label the label to use for the item
     * @param tooltip the tooltip to use for the item
     * @param extra the additional data associated with the item
     */
    public TextItem(String name, String label, String tooltip, String extra) {
        this.name = name;
        this.label = label;
        this.tooltip = tooltip;
        this.extra = extra;
    }

    /**
     * Creates a new {@link TextItem} with the specified name and label.
     * 
     * @param name the name of the item
     * @param label the label to be used and the tooltip for the item
     */
    public TextItem(String name, String label) {
        // The label doubles as the tooltip, and extra defaults to an empty string.
        this(name, label, label, "");
    }

    /**
     * Creates a new {@link TextItem} with the specified name, label, and tooltip.
     * 
     * @param name the name of the item
     * @param label the label to use for the item
     * @param tooltip the tooltip to use for the item
     */
    public TextItem(String name, String label, String tooltip) {
        this(name, label, tooltip, "");
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getTooltip() {
        return tooltip;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public boolean isToggle() {
        return false;
    }

    /**
     * Nothing here ever changes, so listeners are not kept and never notified.
     */
    @Override
    public void addListener(Listener<Item> listener) {
        // does nothing
    }

    @Override
    public void removeListener(Listener<Item> listener) {
        // does nothing
    }

}
