/*
 * Tests tile-based image production. A producer made by EhpImageProducer.FACTORY reads a one-level
 * tile pyramid described by tiles.properties in a temporary folder. It fetches tiles through a
 * cache from DefaultTileSetPool on a two-thread executor and publishes images through its
 * sequencer, which the tests poll until the expected image appears. Tiles are written in known
 * colours or pixel patterns so the published buffer can be checked pixel by pixel, while missing
 * or undecodable tiles are checked through production events and the loaded flag. A final test
 * covers the pool's shared caches and eviction.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.MediaArea;
import com.aurora.mscope.common.media.MediaPoint;
import com.aurora.mscope.common.media.MediaSize;
import com.aurora.mscope.common.media.Position;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.common.media.Zoom;
import com.aurora.mscope.emapiclient.provider.ImageProducerContext;
import com.aurora.mscope.emapiclient.provider.ImageProductionEvent;
import com.aurora.mscope.emapiclient.provider.LocalProducerContext;
import com.aurora.mscope.common.cache.CacheEvent;
import com.aurora.mscope.common.resources.space.memory.MemorySpace;
import com.aurora.mscope.imaging.tile.sets.TileLevel;
import com.aurora.mscope.imaging.tile.sets.TileSet;
import com.aurora.mscope.imaging.util.ImageSelection;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TileProductionTest {
    private static final Color[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    @TempDir
    Path dir;
    /**
     * Two worker threads, destroyed after each test so no producer work outlives it.
     */
    private final ThreadExecutor threads = new ThreadExecutor(2, "ehp");
    private final List<ImageProductionEvent> events = new CopyOnWriteArrayList<>();

    @AfterEach
    void stop() {
        threads.destroy();
    }

    /**
     * Minimal media source: only the name matters, for ordering, and compareTo assumes the other
     * source is also a Src.
     */
    record Src(String name) implements MediaSource {
        public MediaIdentifier identifier() {
            return MediaIdentifier.NONE;
        }

        public URL url() {
            return null;
        }

        public Map<String, String> queryParams() {
            return Map.of();
        }

        public int compareTo(MediaSource o) {
            return name.compareTo(((Src) o).name);
        }
    }

    /** A one-level 128x128 pyramid of four 64-pixel tiles, each of one colour; skip leaves one out. */
    private URL writeTiles(String format, String skip) throws Exception {
        Files.writeString(dir.resolve("tiles.properties"),
                "width=128\nheight=128\ntileSize=64\nlevels=1\nformat=" + format + "\n");
        File level = Files.createDirectories(dir.resolve("0")).toFile();
        for (int i = 0; i < 4; i++) {
            // Tile i sits at column i % 2 and row i / 2, so index 1 is "1_0", the green tile at
            // the top right.
            String name = (i % 2) + "_" + (i / 2);
            if (!name.equals(skip)) {
                BufferedImage tile = new BufferedImage(64, 64, BufferedImage.TYPE_3BYTE_BGR);
                ImageUtils.fill(tile, COLORS[i]);
                assertTrue(ImageIO.write(tile, format, new File(level, name + "." + format)));
            }
        }
        return dir.toUri().toURL();
    }

    private EhpImageProducer produce(URL url, ImageProducerContext.Flag... flags) throws Exception {
        LocalProducerContext ctx = new LocalProducerContext(new DefaultTileSetPool(), threads, () -> 0L, flags);
        assertTrue(EhpImageProducer.FACTORY.accepts("jdgs", null));
        // With a budget of one byte only the tiles of the active set stay cached.
        System.setProperty(MemorySpace.LIMIT_PROPERTY, "1");
        EhpImageProducer p = (EhpImageProducer) EhpImageProducer.FACTORY.create(url, new Src("s"), ctx, null);
        // Cleared right after creation so the one-byte limit does not leak into other tests.
        System.clearProperty(MemorySpace.LIMIT_PROPERTY);
        p.addEventListener(events::add);
        // Starts with a 128x128 view centred at (64, 64), which covers all four tiles.
        view(p, 64, 64, 128, 128);
        return p;
    }

    /** Renders the view of w by h pixels centred at (x, y), at zoom 1. */
    private static void view(EhpImageProducer p, int x, int y, int w, int h) {
        // The bounds' top-left is the centre minus half the size: view(p, 280, 170, 40, 60) gives
        // bounds (260, 140, 40, 60).
        p.render(new RenderContext(null, new Zoom(1), new Position(x, y), new Bounds(x - w / 2, y - h / 2, w, h),
                new RenderState(new Position(x, y), 1), new Size(w, h)), null);
    }

    private static int pixel(int x, int y) {
        // Red is x mod 256, green is y and blue is 255 from x = 256 on, so every pixel of the
        // 300x200 slide differs; pixel(256, 128) is (0, 128, 255).
        return new Color(x % 256, y, x / 256 * 255).getRGB();
    }

    /** A one-level 300x200 pyramid of 128-pixel tiles showing pixel(x, y); one tile is left out, one is no image. */
    private URL writeSlide(String missing, String broken) throws Exception {
        Files.writeString(dir.resolve("tiles.properties"), "width=300\nheight=200\ntileSize=128\nlevels=1\n");
        File level = Files.createDirectories(dir.resolve("0")).toFile();
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 2; r++) {
                File file = new File(level, c + "_" + r + ".png");
                // Edge tiles are cropped to the slide: column 2 is 300 - 256 = 44 wide and row 1
                // is 200 - 128 = 72 high.
                BufferedImage tile = new BufferedImage(Math.min(128, 300 - c * 128), Math.min(128, 200 - r * 128),
                        BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < tile.getWidth(); x++)
                    for (int y = 0; y < tile.getHeight(); y++)
                        tile.setRGB(x, y, pixel(c * 128 + x, r * 128 + y));
                if (file.getName().equals(broken + ".png"))
                    Files.write(file.toPath(), new byte[] {1, 2, 3});
                else if (!file.getName().equals(missing + ".png"))
                    assertTrue(ImageIO.write(tile, "png", file));
            }
        }
        return dir.toUri().toURL();
    }

    /**
     * Waits until the sequencer has published the image of the area starting at column x, loaded or
     * not; returns a copy of its pixels, taken under the layer's lock.
     */
    private static BufferedImage awaitImage(EhpImageProducer p, int x, boolean loaded) throws InterruptedException {
        AbstractTileLayer layer = (AbstractTileLayer) p.getSequencer();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            layer.getLock().lock();
            try {
                TileImageInfo info = (TileImageInfo) layer.getLastImage();
                // Matches on the published area's left edge and loaded flag, so an earlier image
                // of another view is passed over.
                if (info != TileImageInfo.EMPTY && info.getArea().getOrigin().getX() == x && info.isLoaded() == loaded) {
                    BufferedImage image = layer.getImageBuffer().getImage();
                    // copyData makes an independent raster, so painting after the lock is released
                    // cannot change the returned copy.
                    return new BufferedImage(image.getColorModel(), image.copyData(null), false, null);
                }
            } finally {
                layer.getLock().unlock();
            }
            Thread.sleep(10);
        }
        return fail("image not published");
    }

    /** Waits until the sequencer has published an image, loaded if n is 4, with n tiles drawn. */
    private static TileImageInfo awaitTiles(EhpImageProducer p, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            TileImageInfo info = (TileImageInfo) p.getSequencer().getLastImage();
            // An image counts as loaded only when all four tiles are there, so n == 4 must agree
            // with isLoaded.
            if (info != TileImageInfo.EMPTY && info.isLoaded() == (n == 4) && tilesPainted(p) == n) {
                return info;
            }
            Thread.sleep(10);
        }
        return fail("tiles not painted");
    }

    private static int tilesPainted(EhpImageProducer p) {
        ImageBuffer<?> buffer = ((AbstractTileLayer) p.getSequencer()).getImageBuffer();
        int n = 0;
        for (int i = 0; buffer != null && i < 4; i++) {
            // Samples a point 10 pixels inside tile i and counts it when it shows that tile's
            // colour; tile 1 is checked at (74, 10).
            n += buffer.getImage().getRGB((i % 2) * 64 + 10, (i / 2) * 64 + 10) == COLORS[i].getRGB() ? 1 : 0;
        }
        return n;
    }

    @Test
    void producesTheViewFromTheTiles() throws Exception {
        EhpImageProducer p = produce(writeTiles("png", null));
        assertEquals(0, awaitTiles(p, 4).getLevel());
        // All four tiles are counted here; with one tile missing, a later test expects Coverage(4,
        // 3).
        assertEquals(new Coverage(4, 4), ((TileRequestListener) p.getRenderer()).getState());
        p.destroy();
        // After destroy the producer holds NullRenderer.INSTANCE as its renderer.
        assertSame(NullRenderer.INSTANCE, p.getRenderer());
    }

    @Test
    void throttledProductionDecodesJpeg2000Tiles() throws Exception {
        EhpImageProducer p = produce(writeTiles("jpeg2000", null), ImageProducerContext.Flag.THROTTLED);
        // The THROTTLED flag selects a LockingTileProducer as sequencer; the jpeg2000 tiles need
        // an ImageIO plugin for that format.
        assertTrue(p.getSequencer() instanceof LockingTileProducer);
        awaitTiles(p, 4);
        p.destroy();
    }

    @Test
    void aRefreshDuringAThrottledPaintWaitsForIt() throws Exception {
        LockingTileProducer layer = new LockingTileProducer();
        MediaArea area = new MediaArea(new MediaPoint(0, 0), new MediaSize(64, 64));
        layer.request((image, request, previous) -> {
            // A collapsed view refreshes the sequencer from another thread while this paint runs.
            Thread refresh = new Thread(layer::refresh);
            refresh.start();
            // Spins until the refresh thread is blocked waiting or has finished; the test
            // completes only if this paint returns and request finishes.
            while (refresh.isAlive() && refresh.getState() != Thread.State.WAITING)
                Thread.onSpinWait();
            return TileImageInfo.EMPTY;
        }, new TileRequest(ImageRequest.EMPTY, area, area, TileSet.EMPTY, TileSet.EMPTY, ImageSelection.DEFAULT));
    }

    @Test
    void aMissingTileIsReportedAndLeavesTheImageUnloaded() throws Exception {
        EhpImageProducer p = produce(writeTiles("png", "1_0"));
        awaitTiles(p, 3);
        // With tile 1_0 absent only three tiles are painted, the image stays unloaded and the
        // first event is a LOADING_ERROR.
        assertEquals(new Coverage(4, 3), ((TileRequestListener) p.getRenderer()).getState());
        assertEquals(ImageProductionEvent.EventType.LOADING_ERROR, events.get(0).getType());
        p.destroy();
    }

    @Test
    void aViewOfTheCornerTileAloneShowsThatTile() throws Exception {
        EhpImageProducer p = produce(writeSlide(null, null));
        // Waits for the first full view at column 0 so the image awaited next belongs to the new
        // view.
        awaitImage(p, 0, true);
        // Bounds (260, 140, 40, 60) lie within tile 2_1, which spans x 256 to 300 and y 128 to
        // 200, so the published area is that whole 44x72 tile starting at column 256.
        view(p, 280, 170, 40, 60);
        BufferedImage image = awaitImage(p, 256, true);
        assertEquals(44, image.getWidth());
        assertEquals(72, image.getHeight());
        for (int x = 0; x < 44; x++)
            for (int y = 0; y < 72; y++)
                assertEquals(pixel(256 + x, 128 + y), image.getRGB(x, y), "pixel " + x + "," + y);
        p.destroy();
    }

    @Test
    void afterAPanAMissingTileLeavesItsPlaceEmpty() throws Exception {
        EhpImageProducer p = produce(writeSlide("1_0", null));
        assertEquals(pixel(10, 10), awaitImage(p, 0, true).getRGB(10, 10));
        // Bounds (128, 0, 128, 128) are exactly the missing tile 1_0, so the image stays unloaded
        // and every pixel reads 0.
        view(p, 192, 64, 128, 128);
        BufferedImage image = awaitImage(p, 128, false);
        for (int x = 0; x < 128; x++)
            for (int y = 0; y < 128; y++)
                assertEquals(0, image.getRGB(x, y), "pixel " + x + "," + y);
        p.destroy();
    }

    @Test
    void aTileThatDoesNotDecodeIsAPaintingError() throws Exception {
        EhpImageProducer p = produce(writeSlide(null, "0_0"));
        long end = System.currentTimeMillis() + 5000;
        // The broken 0_0 tile should surface as a PAINTING_ERROR, and no loaded image may have
        // been published.
        while (events.stream().noneMatch(e -> e.getType() == ImageProductionEvent.EventType.PAINTING_ERROR)) {
            assertTrue(System.currentTimeMillis() < end, "no painting error");
            Thread.sleep(10);
        }
        TileImageInfo last = (TileImageInfo) p.getSequencer().getLastImage();
        assertTrue(last == TileImageInfo.EMPTY || !last.isLoaded());
        p.destroy();
    }

    @Test
    void poolSharesOneCachePerSourceAndSparesActiveTiles() {
        // A 250-byte limit with 100-byte tiles: the third put brings the total to 300 and forces
        // one eviction.
        System.setProperty(MemorySpace.LIMIT_PROPERTY, "250");
        DefaultTileSetPool pool = new DefaultTileSetPool();
        TileSetCache a = pool.acquire(new Src("s"));
        // a and b share one cache for source s, since b sees the tiles that a stored; source t
        // gets its own, still empty.
        TileSetCache b = pool.acquire(new Src("s"));
        TileSetCache other = pool.acquire(new Src("t"));
        System.clearProperty(MemorySpace.LIMIT_PROPERTY);
        TileKey[] k = {new TileKey(0, 0, 0), new TileKey(0, 1, 0), new TileKey(0, 2, 0), new TileKey(0, 3, 0)};
        a.onTileSetChanged(new TileSet(new TileLevel(0, 1, 0, 1, 1)));
        b.onTileSetChanged(new TileSet(new TileLevel(0, 2, 0, 1, 1)));
        // After these three puts the test expects k[1] and k[2], the tiles spared by a's and b's
        // active sets, to remain and k[0] to be evicted.
        a.put(k[1], new TileData(new byte[100]));
        b.put(k[0], new TileData(new byte[100]));
        a.put(k[2], new TileData(new byte[100]));
        assertEquals(Set.of(k[1], k[2]), b.keySet());
        assertEquals(0, other.size());

        // Releasing a drops its active set, so the next overflow evicts k[1] and keeps b's k[2]
        // along with the new k[3].
        pool.release(a);
        b.put(k[3], new TileData(new byte[100]));
        assertEquals(Set.of(k[2], k[3]), b.keySet());

        List<CacheEvent<?>> events = new ArrayList<>();
        b.addListener(events::add);
        // Releasing the last holder removes the entries, firing REMOVED first, and a new acquire
        // starts from an empty cache.
        pool.release(b);
        assertEquals(CacheEvent.EVENT_TYPE.REMOVED, events.get(0).getType());
        assertEquals(0, pool.acquire(new Src("s")).size());
    }
}
