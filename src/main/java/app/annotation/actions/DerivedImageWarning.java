/*
 * Draws a colored bar with centered bold warning text across the top of the viewer while the
 * visible property is true, and draws it at half opacity while the pointer rests over the bar. A
 * visibility change only requests a repaint, while a pointer move goes through updateDimmed, which
 * repaints only when the dimmed flag flips. render measures the text and stores the bar height,
 * which updateDimmed then uses as its hover band. destroy detaches both listeners before the base
 * teardown runs.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.commonviewer.common.basic.PointerPosition;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * The warning message overlay that indicates that the current image is a
 * derived image.
 * 
 */
class DerivedImageWarning extends Overlay {
    static final Color warningColor = new Color(0xbd, 0x27, 0x45);
    static final Color textColor = Color.WHITE;

    private final String warningText = Messages.format("viewer.derived_image.warning");
    private final ObservableValue<Boolean> visibleProperty;
    private final ObservableValue<PointerPosition> selectionProperty;
    /**
     * Written by updateDimmed and read by render; volatile so a write is seen by render even if
     * the two run on different threads.
     */
    private volatile boolean dimmed = false;
    /**
     * Starts at 20 so the hover band has a height before the first render; render replaces it with
     * the measured text height.
     */
    private int barHeight = 20;
    private ValueListener<Boolean> visibleListener = new DerivedVisibleListener(this);
    private ValueListener<PointerPosition> selectionListener = new DerivedSelectionListener(this);

    /**
     * Creates a new {@link DerivedImageWarning} with the specified dependencies.
     * 
     * @param visibleProperty the visible property to use
     * @param selectionProperty the selection property to use
     */
    DerivedImageWarning(ObservableValue<Boolean> visibleProperty,
            ObservableValue<PointerPosition> selectionProperty) {
        this.visibleProperty = visibleProperty;
        this.selectionProperty = selectionProperty;

        visibleProperty.addListener(visibleListener);
        selectionProperty.addListener(selectionListener);
        // Sets the initial flag from the current pointer position so it is correct before any
        // change event arrives.
        updateDimmed();
    }

    @Override
    public void destroy() {
        try {
            visibleProperty.removeListener(visibleListener);
            visibleListener = null;
            selectionProperty.removeListener(selectionListener);
            selectionListener = null;
        } finally {
            super.destroy();
        }
    }

    @Override
    public void render(Graphics2D view, Graphics2D image, Graphics2D plain,
            RenderContext context) {
        if (visibleProperty.get()) {
            Size size = context.getSize();
            // Draws on a copy of the plain graphics so the font, color and composite set here stay
            // local; the copy is disposed at the end.
            Graphics2D g2d = (Graphics2D) plain.create();
            g2d.setFont(g2d.getFont().deriveFont(Font.BOLD));
            Rectangle2D bounds = g2d.getFontMetrics().getStringBounds(warningText, g2d);
            // Rounds the text height to the nearest pixel, e.g. 15.6 becomes 16.
            barHeight = (int) (bounds.getHeight() + 0.5);
            // Centers the text: an 800-pixel view with 300-pixel text gives an offset of 250; text
            // wider than the view gives a negative offset.
            int xOffset = (size.getWidth() - (int) bounds.getWidth()) / 2;

            g2d.setColor(warningColor);
            // The composite stays set, so both the bar and the text are drawn at half alpha.
            if (dimmed) {
                g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            }
            g2d.fillRect(0, 0, size.getWidth(), barHeight);

            g2d.setColor(textColor);
            // Places the text baseline 2 pixels above the bottom of the bar.
            g2d.drawString(warningText, xOffset, barHeight - 2);

            g2d.dispose();
        }
    }

    @Override
    public String getName() {
        return "status";
    }

    void updateDimmed() {
        PointerPosition selection = selectionProperty.get();
        int y = selection.getViewLocation().getY();
        // Both edges are inclusive: with a bar height of 16, any pointer y from 0 to 16 dims the
        // bar.
        boolean newDimmed = selection != PointerPosition.NONE && y >= 0 && y <= barHeight;
        // Repaints only when the flag flips, not on every pointer move.
        if (dimmed != newDimmed) {
            dimmed = newDimmed;
            requestRepaint();
        }
    }
}
