/*
 * Stand-in for the EHP tile server client. Instead of asking the tile server, it reads the tiles
 * from a local tile folder named by the producer's URL and puts them into the tile cache, as the
 * server's replies would.
 */
package com.aurora.mscope.emapiclient.ehp.client;

import app.annotation.actions.ImageDescriptor;
import app.annotation.actions.ImageRequest;
import app.annotation.actions.RenderContext;
import app.annotation.actions.TaskScheduler;
import app.annotation.actions.TileData;
import app.annotation.actions.TileKey;
import app.annotation.actions.TileRequest;
import app.annotation.actions.ValueProvider;
import com.aurora.mscope.common.cache.Cache;
import com.aurora.mscope.common.execution.FailureHandler;
import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.MediaArea;
import com.aurora.mscope.common.media.MediaPoint;
import com.aurora.mscope.common.media.MediaSize;
import com.aurora.mscope.imaging.tile.sets.TileLevel;
import com.aurora.mscope.imaging.tile.sets.TileSet;
import com.aurora.mscope.imaging.util.ImageSelection;
import com.aurora.mscope.imaging.util.ViewContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Serves the tiles of a local pyramid. The base folder holds {@code tiles.properties} (width and
 * height of level 0, tileSize, levels, and optionally format, default png) and a folder per level
 * n, at scale 2^-n, of tile files named {@code <column>_<row>.<format>}. Quality, the normalization
 * dispatcher and the cache switch have no meaning for local tiles.
 */
public class EhpClient {
    private final Cache<TileKey, TileData> cache;
    private final FailureHandler failures;
    private final TaskScheduler scheduler;
    private final File folder;
    private final int width;
    private final int height;
    private final int tileSize;
    private final int levels;
    private final String format;
    private volatile boolean shutdown;

    public EhpClient(URL base, Cache<TileKey, TileData> cache, FailureHandler failures,
            ValueProvider<Long> maxQuality, TaskScheduler scheduler, TaskScheduler normalizationDispatcher,
            boolean disableCache) {
        this.cache = cache;
        this.failures = failures;
        this.scheduler = scheduler;
        Properties p = new Properties();
        File dir = null;
        try {
            dir = new File(base.toURI());
            try (InputStream in = new FileInputStream(new File(dir, "tiles.properties"))) {
                p.load(in);
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException e) {
            // Without a readable pyramid every request is empty.
            failures.handleFailure(null, e);
        }
        folder = dir;
        width = Integer.parseInt(p.getProperty("width", "0"));
        height = Integer.parseInt(p.getProperty("height", "0"));
        tileSize = Integer.parseInt(p.getProperty("tileSize", "256"));
        levels = Integer.parseInt(p.getProperty("levels", "0"));
        format = p.getProperty("format", "png");
    }

    /**
     * Builds the request for the view: the level whose scale 2^-n is the smallest not below the
     * zoom, the view's area at that level (inner), that area rounded out to tile edges (outer), and
     * the tiles covering it. A view outside the image gives {@link TileRequest#EMPTY}.
     */
    public TileRequest createRequest(RenderContext rc, ViewContext vc, boolean progressive) {
        double zoom = rc.getImage().getFactor();
        int level = (int) Math.max(0, Math.min(levels - 1, Math.floor(-Math.log(zoom) / Math.log(2))));
        int levelWidth = (width + (1 << level) - 1) >> level;
        int levelHeight = (height + (1 << level) - 1) >> level;
        // The view's bounds are in pixels of the image at the zoom; scale them to the level.
        double scale = 1.0 / (zoom * (1 << level));
        Bounds view = rc.getTransform();
        int x0 = (int) Math.max(0, Math.floor(view.getX() * scale));
        int y0 = (int) Math.max(0, Math.floor(view.getY() * scale));
        int x1 = (int) Math.min(levelWidth, Math.ceil((view.getX() + view.getWidth()) * scale));
        int y1 = (int) Math.min(levelHeight, Math.ceil((view.getY() + view.getHeight()) * scale));
        if (levels <= 0 || x1 <= x0 || y1 <= y0) {
            return TileRequest.EMPTY;
        }
        int c0 = x0 / tileSize;
        int r0 = y0 / tileSize;
        int c1 = (x1 + tileSize - 1) / tileSize;
        int r1 = (y1 + tileSize - 1) / tileSize;
        MediaArea inner = new MediaArea(new MediaPoint(x0, y0), new MediaSize(x1 - x0, y1 - y0));
        MediaArea outer = new MediaArea(new MediaPoint(c0 * tileSize, r0 * tileSize), new MediaSize(
                Math.min(c1 * tileSize, levelWidth) - c0 * tileSize, Math.min(r1 * tileSize, levelHeight) - r0 * tileSize));
        TileSet tiles = new TileSet(new TileLevel(level, c0, r0, c1 - c0, r1 - r0));
        ImageRequest image = new ImageRequest(new LevelDescriptor(level, new MediaSize(levelWidth, levelHeight), tileSize));
        return new TileRequest(image, inner, outer, tiles, tiles, ImageSelection.DEFAULT);
    }

    /**
     * Loads, on the scheduler, each tile of the request's image tile set that is not cached yet and
     * puts it into the cache. A tile that cannot be read goes to the failure handler.
     */
    public void submit(TileRequest request) {
        TileSet tiles = request.getImageTileSet();
        scheduler.schedule(() -> {
            for (TileLevel level : tiles.getLevels()) {
                for (TileKey key : level.getTiles()) {
                    if (shutdown) {
                        return;
                    }
                    if (!cache.containsKey(key)) {
                        File file = new File(folder, key.getLevel() + File.separator + key.getColumn() + "_"
                                + key.getRow() + "." + format);
                        try {
                            cache.put(key, new TileData(Files.readAllBytes(file.toPath())));
                        } catch (IOException e) {
                            failures.handleFailure(null, e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops loading; loads already scheduled end at their next tile.
     */
    public void shutdown() {
        shutdown = true;
    }

    /** The full size of one pyramid level and the edge of its full tiles. */
    private record LevelDescriptor(int getLevel, MediaSize getSize, int getTileSize) implements ImageDescriptor {
    }
}
