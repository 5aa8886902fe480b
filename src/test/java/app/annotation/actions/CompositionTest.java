/*
 * Exercises the slide composition path: an ImageProductionTracker takes a source back buffer, puts
 * it on a background colour, runs the buffer filters added as render listeners and the overlay
 * painters added as filter listeners, and writes the result into an output back buffer.
 * Composition runs on a one-thread executor, so tests loop in await, checking the latest output
 * and waiting on the output's render notifications until a pixel predicate matches. Other tests
 * paint DerivedImageWarning and ExtractionOverlay directly onto white images, follow
 * CoordinateLabel and ExtractionEnabledValue as their sources change, check that ImageMouseHandler
 * orders and replays mouse events, and call TileImageComposer.composeTile on a 4x4 tile. Each
 * tracker test stops its tracker before destroying the executor.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.common.media.Anchor;
import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.MediaSize;
import com.aurora.mscope.common.media.Position;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.Rotation;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.common.media.Zoom;
import com.aurora.mscope.commonviewer.common.basic.DisplayLocation;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;
import com.aurora.mscope.commonviewer.common.basic.PointerPosition;
import com.aurora.mscope.commonviewer.common.basic.imagedisplay.ImageDisplayMouseListener;
import com.aurora.mscope.emapiclient.provider.ImageProductionSource;
import com.aurora.mscope.imaging.slides.physical.SlideSource;
import com.aurora.mscope.imaging.slides.physical.VisualProperties;
import com.aurora.mscope.viewer.common.imaging.display.ImageDisplayLocation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CompositionTest {
    /**
     * ARGB values compared exactly against the output pixels.
     */
    private static final int WARNING = DerivedImageWarning.warningColor.getRGB();
    private static final int BLUE = Color.BLUE.getRGB();
    private static final int RED = Color.RED.getRGB();

    /**
     * One record serves as slide, metadata and display settings, each getter returning the same
     * instance, with resolution fixed at 1.
     */
    record TestSlide(Size getSize, Color getBackgroundColor) implements Slide, Slide.Metadata, Slide.DisplaySettings {
        public double getResolution() {
            return 1;
        }

        public Slide.Metadata getMetadata() {
            return this;
        }

        public Slide.DisplaySettings getDisplaySettings() {
            return this;
        }
    }

    /** A production source whose renderer is a back buffer the test fills. */
    record Source(ImageBackBuffer getProcessor) implements ImageProductionSource {
        /**
         * None of these members is needed for the tests: the production source is null and
         * listener registration does nothing.
         */
        public app.annotation.actions.ObservableValue<ProductionState> getProductionSource() {
            return null;
        }

        public void activate() {
        }

        public void deactivate() {
        }

        public void addListener(SourceListener<ImageProductionSource, com.aurora.mscope.emapiclient.provider.ImageProductionEvent> listener) {
        }

        public void removeListener(SourceListener<ImageProductionSource, com.aurora.mscope.emapiclient.provider.ImageProductionEvent> listener) {
        }
    }

    /** Keys the colour red out of the source image while enabled. */
    static class RedKey implements BufferFilter {
        /**
         * Exposed so a test can call each listener itself after toggling enabled and make the
         * tracker compose again.
         */
        final List<UpdateListener<BufferFilter>> listeners = new ArrayList<>();
        boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public BufferedImage apply(BufferedImage image) {
            // Turns every 0xFF0000 pixel transparent, so the tracker's background colour shows
            // through where the source was red.
            return ImageUtils.makeColorTransparent(image, 0xFF0000);
        }

        public void addChangeListener(UpdateListener<BufferFilter> listener) {
            listeners.add(listener);
        }

        public void removeChangeListener(UpdateListener<BufferFilter> listener) {
            listeners.remove(listener);
        }

        public String getName() {
            return "key";
        }
    }

    /**
     * Relative corners 0.25 and 0.75 on both axes give the middle half of the slide each way; in a
     * 100-pixel-wide view that is x 25 to 75.
     */
    private static Extraction extraction(Rotation rotation) {
        return new Extraction(rotation, new Pair<>(new RelativeLocation(0.25, 0.25, Anchor.TOP_LEFT),
                new RelativeLocation(0.75, 0.75, Anchor.TOP_LEFT)), true);
    }

    /** Takes rendered images until one matches; returns its state. */
    private static ImageState await(ImageBackBuffer out, BlockingQueue<Object> renders, Predicate<BufferedImage> match)
            throws InterruptedException {
        // One-element array so the requestImage callback can hand its result out; it is reset to
        // null when the image is null or does not match.
        ImageState[] seen = new ImageState[1];
        do {
            out.requestImage((image, state) -> seen[0] = image != null && match.test(image) ? state : null);
            if (seen[0] != null) {
                return seen[0];
            }
        } while (renders.poll(5, TimeUnit.SECONDS) != null);
        return fail("no matching image");
    }

    /**
     * Compares full ARGB values, so alpha has to match as well.
     */
    private static Predicate<BufferedImage> pixel(int x, int y, int rgb) {
        return image -> image.getRGB(x, y) == rgb;
    }

    @Test
    void composesSourceFiltersAndOverlaysInOrderAndClearsAnEmptyView() throws Exception {
        // A single worker thread, so compositions run one at a time.
        ThreadExecutor threads = new ThreadExecutor(1, "compose");
        Slide slide = new TestSlide(new Size(400, 100), null);
        RenderRequest request = new RenderRequest(slide, new Position(200, 50), new Zoom(1), new Size(400, 100));
        ImageBackBuffer source = new ImageBackBuffer();
        // The source covers only 100x100 at the origin, so a 400x100 view shows red at x below 100
        // and the blue background beyond.
        source.render((image, r, previous) -> {
            ImageUtils.fill(image, Color.RED);
            return new RenderedImageState(r, new Size(100, 100), new Position(0, 0), null);
        }, request, new Size(100, 100));
        // Starts from an empty zero-size request, so the tracker composes nothing until
        // requests.set below.
        ValueHolder<RenderRequest> requests = new ValueHolder<>(
                new RenderRequest(SlideConstants.NONE, new Position(0, 0), new Zoom(1), new Size(0, 0)));
        ImageBackBuffer out = new ImageBackBuffer();
        BlockingQueue<Object> renders = new LinkedBlockingQueue<>();
        out.addListener(renders::add);
        ImageProductionTracker tracker = new ImageProductionTracker(new Source(source), out, threads::newExecutor,
                requests, new ValueHolder<>(Color.BLUE), new String[] {"extraction", "status"}, new String[0]);

        requests.set(request);
        // Red at (50, 50) from the source and blue at (300, 80) from the background colour.
        await(out, renders, pixel(50, 50, RED).and(pixel(300, 80, BLUE)));
        ValueHolder<Boolean> visible = new ValueHolder<>(true);
        tracker.addFilterListener(new DerivedImageWarning(visible, new ValueHolder<>(PointerPosition.NONE)));
        // The warning bar shows in the top-right corner at (395, 1).
        await(out, renders, pixel(395, 1, WARNING));
        RedKey key = new RedKey();
        tracker.addRenderListener(key);
        // With red keyed out, the blue background appears at (50, 50); after the filter is
        // disabled and its listeners are told, red returns.
        await(out, renders, pixel(50, 50, BLUE));
        key.enabled = false;
        key.listeners.forEach(l -> l.updated(key));
        await(out, renders, pixel(50, 50, RED));

        // Added last but painted first: the warning bar lies over the shade.
        tracker.addFilterListener(new ExtractionOverlay(new ValueHolder<>(new DisplayedSlideDescription(
                extraction(Rotation.ROTATE_180)))));
        // The shade now covers (380, 90), which is no longer plain blue, while the warning bar
        // stays on top at (395, 1).
        await(out, renders, pixel(395, 1, WARNING).and(pixel(380, 90, BLUE).negate()));
        visible.set(false);
        // Without the warning both points show the same shaded background, so their pixels become
        // equal.
        await(out, renders, image -> image.getRGB(395, 1) == image.getRGB(380, 90));

        // A zero-size view must clear the output to black and report ImageState.EMPTY.
        requests.set(new RenderRequest(slide, new Position(200, 50), new Zoom(1), new Size(0, 0)));
        assertSame(ImageState.EMPTY, await(out, renders, pixel(300, 80, Color.BLACK.getRGB())));
        tracker.stop();
        threads.destroy();
    }

    /** Composes a 200x100 slide, red on the left half and blue on the right, at zoom 0.5 into a 100x50 view. */
    private static ImageProductionTracker halfZoom(ImageBackBuffer out, ThreadExecutor threads) {
        Slide slide = new TestSlide(new Size(200, 100), null);
        RenderRequest request = new RenderRequest(slide, new Position(100, 50), new Zoom(0.5), new Size(100, 50));
        ImageBackBuffer source = new ImageBackBuffer();
        source.render((image, r, previous) -> {
            ImageUtils.fill(image, Color.BLUE);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.RED);
            g.fillRect(0, 0, 100, 100);
            g.dispose();
            return new RenderedImageState(r, new Size(200, 100), new Position(0, 0), null);
        }, request, new Size(200, 100));
        ValueHolder<RenderRequest> requests = new ValueHolder<>(
                new RenderRequest(SlideConstants.NONE, new Position(0, 0), new Zoom(1), new Size(0, 0)));
        ImageProductionTracker tracker = new ImageProductionTracker(new Source(source), out, threads::newExecutor,
                requests, new ValueHolder<>(Color.WHITE), new String[] {"extraction"}, new String[0]);
        // Zoom 0.5 maps source x 0 to 99 (red) to view x 0 to 49 and source x 100 to 199 (blue) to
        // view x 50 to 99.
        requests.set(request);
        return tracker;
    }

    @Test
    void aPassThroughFilterChangesNothingAtHalfZoom() throws Exception {
        ThreadExecutor threads = new ThreadExecutor(1, "compose");
        ImageBackBuffer out = new ImageBackBuffer();
        BlockingQueue<Object> renders = new LinkedBlockingQueue<>();
        out.addListener(renders::add);
        ImageProductionTracker tracker = halfZoom(out, threads);
        await(out, renders, pixel(10, 25, RED).and(pixel(90, 25, BLUE)));
        // 100 x 50 = 5000 pixels, the whole view in row-major order.
        int[] plain = new int[5000];
        out.requestImage((image, state) -> image.getRGB(0, 0, 100, 50, plain, 0, 100));

        List<BufferedImage> filtered = new ArrayList<>();
        // A filter that returns its input unchanged and records that it ran; the output after it
        // runs must match the unfiltered pixels exactly.
        tracker.addRenderListener(new RedKey() {
            public BufferedImage apply(BufferedImage image) {
                filtered.add(image);
                return image;
            }
        });
        await(out, renders, image -> !filtered.isEmpty());
        out.requestImage((image, state) -> assertArrayEquals(plain, image.getRGB(0, 0, 100, 50, null, 0, 100)));
        tracker.stop();
        threads.destroy();
    }

    @Test
    void extractionOverlayAtHalfZoomLeavesTheRectangleUnshaded() throws Exception {
        ThreadExecutor threads = new ThreadExecutor(1, "compose");
        ImageBackBuffer out = new ImageBackBuffer();
        BlockingQueue<Object> renders = new LinkedBlockingQueue<>();
        out.addListener(renders::add);
        ImageProductionTracker tracker = halfZoom(out, threads);
        // The extraction covers slide x 50 to 150, which is view x 25 to 75 at zoom 0.5; a
        // 180-degree turn about the centre maps that rectangle onto itself.
        tracker.addFilterListener(new ExtractionOverlay(new ValueHolder<>(new DisplayedSlideDescription(
                extraction(Rotation.ROTATE_180)))));
        // Waits until shading has darkened the red at (10, 25), outside the rectangle.
        await(out, renders, pixel(10, 25, RED).negate());
        out.requestImage((image, state) -> {
            // x 20 and 80 lie outside 25 to 75 and are shaded; x 30 (red) and x 70 (blue) lie
            // inside and keep their colours.
            assertNotEquals(RED, image.getRGB(20, 25));
            assertEquals(RED, image.getRGB(30, 25));
            assertEquals(BLUE, image.getRGB(70, 25));
            assertNotEquals(BLUE, image.getRGB(80, 25));
        });
        tracker.stop();
        threads.destroy();
    }

    /**
     * Zoom 1 centred on the image with bounds covering it, so overlay coordinates are plain pixel
     * coordinates.
     */
    private static RenderContext context(int w, int h) {
        Position center = new Position(w / 2.0, h / 2.0);
        return new RenderContext(null, new Zoom(1), center, new Bounds(0, 0, w, h), new RenderState(center, 1),
                new Size(w, h));
    }

    /**
     * White background with black as the current colour, so anything the overlay paints or shades
     * differs from white.
     */
    private static BufferedImage paint(OverlayPainter overlay, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        ImageUtils.fill(image, Color.WHITE);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        overlay.paint(g, g, g, context(w, h));
        g.dispose();
        return image;
    }

    @Test
    void derivedImageWarningDrawsItsBarAndDimsUnderThePointer() {
        ValueHolder<Boolean> visible = new ValueHolder<>(true);
        ValueHolder<PointerPosition> pointer = new ValueHolder<>(PointerPosition.NONE);
        DerivedImageWarning warning = new DerivedImageWarning(visible, pointer);
        List<OverlayPainter> repaints = new ArrayList<>();
        warning.addChangeListener(repaints::add);
        // With the pointer away, the bar at (595, 1) has the full warning colour.
        assertEquals(WARNING, paint(warning, 600, 100).getRGB(595, 1));

        pointer.set(new PointerPosition(new IntPoint(10, 5), null));
        // A pointer at (10, 5) dims the bar: its red channel must be halfway between 0xbd and
        // white's 255, within 1.
        Color dimmed = new Color(paint(warning, 600, 100).getRGB(595, 1));
        assertEquals((0xbd + 255) / 2.0, dimmed.getRed(), 1.0);
        pointer.set(new PointerPosition(new IntPoint(10, 6), null));
        visible.set(false);
        assertEquals(Color.WHITE.getRGB(), paint(warning, 600, 100).getRGB(595, 1));
        // Of the three changes (pointer at (10, 5), pointer at (10, 6), hidden), exactly two
        // produce repaint notifications; hidden, the bar is gone and the pixel is white.
        assertEquals(2, repaints.size());
    }

    @Test
    void extractionOverlayShadesOutsideTheRotatedRectangleAndOutlinesIt() {
        ValueHolder<DisplayedSlideDescription> description = new ValueHolder<>(DisplayedSlideDescription.NONE);
        ExtractionOverlay overlay = new ExtractionOverlay(description);
        List<OverlayPainter> repaints = new ArrayList<>();
        overlay.addChangeListener(repaints::add);
        // With no extraction described, the overlay paints nothing.
        assertEquals(Color.WHITE.getRGB(), paint(overlay, 200, 100).getRGB(5, 5));

        // Setting the description gives exactly one repaint notification.
        description.set(new DisplayedSlideDescription(extraction(Rotation.ROTATE_90)));
        assertEquals(1, repaints.size());
        BufferedImage image = paint(overlay, 200, 100);
        assertEquals(Color.WHITE.getRGB(), image.getRGB(100, 50));
        // ORing in 0x010101 sets the lowest bit of each channel, so small rounding differences in
        // the shade still compare equal to 0x8d8d8d.
        for (int[] p : new int[][] {{5, 5}, {195, 95}, {5, 95}, {195, 5}}) {
            assertEquals(new Color(0x8d8d8d).getRGB(), image.getRGB(p[0], p[1]) | 0x010101, "shade at " + p[0]);
        }
        // The 90 degree rectangle is 50 wide and 100 high about the centre: its outline runs at x 75.
        // Rotated by 90 degrees about the centre and back, the rectangle is outlined at x 50.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(50, 50));
    }

    @Test
    void pointerValuesFormatThePointerAndFlipTheExtractionFlag() {
        // The US locale fixes the thousands separator and decimal point in the expected label; the
        // finally block restores the default for other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            List<ExtractionItem> items = new ArrayList<>();
            ExtractionState.Slide sceneSlide = new ExtractionState.Slide() {
                public Iterable<ExtractionItem> getItems() {
                    return items;
                }

                public ExtractionState.Display getDisplay() {
                    // A 2000x400 display, against which relative pointer positions turn into pixel
                    // coordinates.
                    return () -> new Size(2000, 400);
                }
            };
            ValueHolder<PointerPosition> pointer = new ValueHolder<>(PointerPosition.NONE);
            ValueHolder<ExtractionState> scene = new ValueHolder<>(new ExtractionState(Rotation.NONE, sceneSlide));
            CoordinateLabel label = new CoordinateLabel(pointer, scene);
            List<Object> labelChanges = new ArrayList<>();
            label.addListener((ValueListener<String>) (s, previous) -> labelChanges.add(previous));
            // With no pointer position the label shows dashes for both axes.
            assertEquals("x: -, y: -", label.get());
            pointer.set(new PointerPosition(new IntPoint(3, 4), new RelativeLocation(0.625, 0.125, Anchor.TOP_LEFT)));
            // 0.625 x 2000 = 1250 and 0.125 x 400 = 50, each followed by its percentage with six
            // decimals; this change gives exactly one label notification.
            assertEquals("x: 1,250 (62.500000%), y: 50 (12.500000%)", label.get());
            assertEquals(1, labelChanges.size());

            ValueHolder<DisplayedSlideDescription> description = new ValueHolder<>(
                    new DisplayedSlideDescription(Extraction.NONE));
            ExtractionEnabledValue enabled = new ExtractionEnabledValue(scene, description);
            List<Boolean> flips = new ArrayList<>();
            enabled.addListener((ValueListener<Boolean>) (s, previous) -> flips.add(s.get()));
            // Starts false with no extraction and no items.
            assertFalse(enabled.get());
            // The item has a layer that answers true and opacity 0.5; the scene is then re-set so
            // the value sees it.
            items.add(new ExtractionItem() {
                public Layer getLayer() {
                    return () -> true;
                }

                public double getOpacity() {
                    return 0.5;
                }
            });
            scene.set(new ExtractionState(Rotation.NONE, sceneSlide));
            description.set(new DisplayedSlideDescription(extraction(Rotation.ROTATE_90)));
            description.set(DisplayedSlideDescription.NONE);
            // Across the three changes the value flips exactly twice: to true, then back to false
            // once the description is NONE again.
            assertEquals(List.of(true, false), flips);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Records the calls it gets; consumes presses when asked to. */
    static class First implements ImageDisplayMouseListener {
        final List<String> calls;
        final boolean consume;

        First(List<String> calls, boolean consume) {
            this.calls = calls;
            this.consume = consume;
        }

        private boolean record(String call, DisplayLocation location) {
            // Adds " new" only when the location carries a non-empty image state, which separates
            // replayed moves from live ones.
            boolean replaced = location instanceof ImageDisplayLocation
                    && ((ImageDisplayLocation) location).getState() != ImageState.EMPTY;
            // Uses the runtime class name, so calls made through Second are logged as "Second
            // ...".
            calls.add(getClass().getSimpleName() + " " + call + (replaced ? " new" : ""));
            return consume;
        }

        public boolean onPress(Button button, DisplayLocation location, ScreenPosition screen, JComponent component) {
            return record("press " + button, location);
        }

        public boolean onClick(Button button, int count, DisplayLocation location, ScreenPosition screen, JComponent component) {
            return record("click " + count, location);
        }

        public boolean onRelease(Button button, DisplayLocation location, ScreenPosition screen, JComponent component) {
            return record("release", location);
        }

        public boolean onDrag(Button button, DisplayLocation location, ScreenPosition screen, MotionOrigin origin, JComponent component) {
            return record("drag " + button, location);
        }

        public void onMove(DisplayLocation location, ScreenPosition screen, MotionOrigin origin, JComponent component) {
            // Moves cannot be consumed, and a NONE location is logged with " outside".
            record("move " + origin + (location == DisplayLocation.NONE ? " outside" : ""), location);
        }

        public boolean onWheel(WheelDirection direction, int amount, DisplayLocation location, ScreenPosition screen, JComponent component) {
            return record("wheel " + direction + amount, location);
        }
    }

    static class Second extends First {
        Second(List<String> calls) {
            super(calls, false);
        }
    }

    @Test
    void mouseEventsReachTheListenersInOrderAndMovesReplayOnImageChange() throws Exception {
        // A 100x100 panel, so the move to x 150 below lies outside it.
        JPanel panel = new JPanel();
        panel.setSize(100, 100);
        ValueHolder<ImageState> image = new ValueHolder<>(ImageState.EMPTY);
        ImageMouseHandler handler = new ImageMouseHandler(image, panel, "First", "Second");
        panel.addMouseListener(handler);
        panel.addMouseMotionListener(handler);
        panel.addMouseWheelListener(handler);
        List<String> calls = new ArrayList<>();
        // Second is added before First, yet the expected calls put First first, matching the name
        // order passed to the handler.
        handler.addListener(new Second(calls));
        handler.addListener(new First(calls, true));

        // First consumes the press and the wheel, so Second never logs them; a wheel rotation of
        // -3 is logged as UP3.
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 20, 1,
                false, MouseEvent.BUTTON1));
        panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 20, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -3));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 10, 20, 0, false));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 150, 20, 0, false));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 30, 40, 0, false));
        // A new image must replay the last move (30, 40) to both listeners with origin IMAGE and a
        // non-empty state.
        image.set(new RenderedImageState(null, new Size(1, 1), new Position(0, 0), null));
        // Waits until the event queue has run everything already queued, so any replay posted
        // there has happened before the assertion.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of("First press LEFT", "First wheel UP3", "First move MOUSE", "Second move MOUSE",
                "First move MOUSE outside", "Second move MOUSE outside", "First move MOUSE", "Second move MOUSE",
                "First move IMAGE new", "Second move IMAGE new"), calls);
    }

    @Test
    void composeTileAppliesFillColourTransparencyOrColourKey() {
        // Translucent images carry alpha and opaque ones do not, which lets the results below show
        // whether alpha survives.
        BufferedImageFactory factory = new BufferedImageFactory() {
            public BufferedImage createTranslucent(int w, int h) {
                return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            }

            public BufferedImage createOpaque(int w, int h) {
                return new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            }
        };
        BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ImageUtils.fill(red, Color.RED);
        // A fill colour replaces the tile's pixel: red becomes green.
        assertEquals(Color.GREEN.getRGB(), compose(red, Color.GREEN, 0xFFFFFF, 0, factory));
        // Transparency and a colour key keep their alpha rather than blending onto black.
        assertEquals(0x80FF0000, compose(red, null, 0xFFFFFF, 0.5, factory));
        // Keying out 0xFF0000 leaves the red tile fully transparent, read as 0; with no image at
        // all the pixel comes out white.
        assertEquals(0, compose(red, null, 0xFF0000, 0, factory));
        assertEquals(Color.WHITE.getRGB(), compose(null, null, 0xFFFFFF, 0, factory));
    }

    private static int compose(BufferedImage image, Color fill, int key, double transparency,
            BufferedImageFactory factory) {
        // Visual properties carry the colour key and transparency, with a fixed 4x4 size and the
        // given fill colour.
        SlideSource source = new SlideSource() {
            public VisualProperties getVisualProperties() {
                return new VisualProperties(key, transparency, null);
            }

            public MediaSize getSize() {
                return new MediaSize(4, 4);
            }

            public Color getFillColor() {
                return fill;
            }
        };
        // Reads one interior pixel of the composed tile.
        return TileImageComposer.composeTile(image, source, factory).getRGB(1, 1);
    }
}
