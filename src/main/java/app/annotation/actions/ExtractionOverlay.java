/*
 * Renders the rectangle that an extraction will cut out when the extraction carries a rotation:
 * everything outside it is shaded gray and the rectangle itself is outlined. The extraction's two
 * relative corner locations are scaled to view pixels, passed through the forward transform of a
 * cached TransformPair and turned into a four-point polygon. render then rotates that polygon
 * about the view center by the extraction angle, both for the shaded area and for the outline. The
 * slide listener only requests repaints; the geometry is rebuilt on every render.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.AbsoluteLocation;
import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.Rotation;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * A class responsible for rendering a to-be-extracted shape since the
 * source image is rotated relative to the view.
 * 
 */
public class ExtractionOverlay extends Overlay {
    private final ObservableValue<DisplayedSlideDescription> slideProperty;
    /**
     * Transform pair from the last render, refreshed through update with the current angle, pivot
     * and width; volatile so the latest instance is seen across threads.
     */
    private volatile TransformPair transformCache;
    private ValueListener<DisplayedSlideDescription> slideListener = new ExtractionSlideListener(
            this);

    /**
     * Creates a new {@link ExtractionOverlay} with the specified dependencies.
     * 
     * @param slideProperty the displayed slide description property to use
     */
    public ExtractionOverlay(ObservableValue<DisplayedSlideDescription> slideProperty) {
        this.slideProperty = slideProperty;

        slideProperty.addListener(slideListener);
    }

    @Override
    public void destroy() {
        try {
            slideProperty.removeListener(slideListener);
            slideListener = null;
        } finally {
            super.destroy();
        }
    }

    @Override
    public void render(Graphics2D view, Graphics2D image, Graphics2D plain,
            RenderContext context) {
        Extraction extraction = slideProperty.get().getExtraction();
        // Draws nothing without an extraction, without a rotation, or when the locations are the
        // shared empty value, which is compared by identity.
        if (extraction == Extraction.NONE || extraction.getRotation() == Rotation.NONE
                || extraction.getLocations() == Extraction.EMPTY_LOCATIONS) {
            return;
        }
        Size size = context.getView().getSize();
        Shape shape = createHighlightShape(extraction.getLocations(), extraction.getRotation().angle, context);
        Area selectionShape = new Area(shape);
        // Rotates the selection about the view center so the shading lines up with the outline,
        // which is rotated the same way below.
        selectionShape.transform(AffineTransform.getRotateInstance(
                extraction.getRotation().angle, size.getWidth() / 2, size.getHeight() / 2));
        Bounds bounds = context.getView();
        Area shadeShape = new Area(new Rectangle(bounds.getX(),
                bounds.getY(), bounds.getWidth(),
                bounds.getHeight()));
        // XOR with the view rectangle leaves the view minus the selection, plus any part of the
        // selection lying outside the view.
        shadeShape.exclusiveOr(selectionShape);
        // shade in current selection, in view pixels as the shapes are
        Graphics2D graphics = (Graphics2D) plain.create();
        graphics.setPaint(Color.GRAY);
        // Gray at 0.9 alpha leaves the unselected region only faintly visible.
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.9f));
        graphics.fill(shadeShape);
        graphics.dispose();

        graphics = (Graphics2D) plain.create();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Uses an antialiased 2-pixel stroke for the outline.
        graphics.setStroke(new BasicStroke(2f));
        // displayed shapes are rotated
        graphics.rotate(extraction.getRotation().angle, size.getWidth() / 2,
                size.getHeight() / 2);
        // The shape itself is unrotated; the rotation comes from the graphics transform set above.
        graphics.draw(shape);
        graphics.dispose();
    }

    @Override
    public String getName() {
        return "extraction";
    }

    private Shape createHighlightShape(Pair<RelativeLocation, RelativeLocation> slideLocations,
            double rotation, RenderContext context) {
        // dependent on image size:
        Size size = context.getView().getSize();
        AbsoluteLocation start = new AbsoluteLocation(
                slideLocations.first, size);
        AbsoluteLocation end = new AbsoluteLocation(
                slideLocations.second, size);

        // The pivot is the view center using integer division: for 1001x600 it is (500, 300).
        double rotateX = size.getWidth() / 2;
        double rotateY = size.getHeight() / 2;
        int targetWidth = size.getWidth();

        TransformPair updatedCache;
        TransformPair cache = transformCache;
        // The first render builds a new pair; later renders derive one from the cached pair.
        if (cache == null) {
            updatedCache = new TransformPair(rotation, rotateX, rotateY, targetWidth);
        } else {
            updatedCache = cache.update(rotation, rotateX, rotateY, targetWidth);
        }
        transformCache = updatedCache;

        // Only the forward transform of the pair is used to place the corners.
        Transform forward = updatedCache.getPair().first;
        Coordinate startCoord = new Coordinate(start.getX(), start.getY());
        Coordinate endCoord = new Coordinate(end.getX(), end.getY());

        Coordinate topLeft = forward.transform(startCoord);
        Coordinate topRight = forward.transform(endCoord);

        int[] xPoints = new int[4];
        int[] yPoints = new int[4];
        // Nothing orders these values despite their names; the four points trace the same
        // rectangle whichever corner is smaller.
        int lowestX = (int) (Math.round(topLeft.getX()));
        int lowestY = (int) (Math.round(topLeft.getY()));
        int highestX = (int) (Math.round(topRight.getX()));
        int highestY = (int) (Math.round(topRight.getY()));

        // Corners (100,50) and (300,200) give the points (100,50), (100,200), (300,200), (300,50).
        xPoints[0] = lowestX;
        xPoints[1] = lowestX;
        xPoints[2] = highestX;
        xPoints[3] = highestX;
        yPoints[0] = lowestY;
        yPoints[1] = highestY;
        yPoints[2] = highestY;
        yPoints[3] = lowestY;

        return new Polygon(xPoints, yPoints, 4);
    }
}
