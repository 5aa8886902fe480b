package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.common.media.MediaArea;
import com.aurora.mscope.imaging.tile.sets.TileLevel;
import com.aurora.mscope.imaging.tile.sets.TileSet;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * Creates the processors that decode a request's tiles and draw them into its image.
 */
final class TileImageProcessors {
    private static final Logger LOG = Logger.getLogger(TileImageProcessors.class);

    private TileImageProcessors() {
    }

    /**
     * @param tiles the tiles to draw
     * @param outer the area the target image covers, at the tiles' level
     * @throws MScopeException when the request is incomplete
     */
    static TileImageProcessor create(ImageDescriptor descriptor, TileSet tiles, MediaArea outer, TileLoader loader)
            throws MScopeException {
        if (descriptor == null || tiles == null || outer == null || loader == null) {
            throw new MScopeException("Incomplete tile request");
        }
        return new Processor(tiles, outer, loader, descriptor.getTileSize());
    }

    /**
     * Decodes tiles with ImageIO (JPEG 2000 through jai-imageio) and draws tile (c, r) at
     * (c * E - outer x, r * E - outer y), E being the pyramid's tile size. A tile that cannot be
     * decoded fails the processing.
     */
    private static final class Processor implements TileImageProcessor {
        private final TileSet tiles;
        private final MediaArea outer;
        private final TileLoader loader;
        private final Set<TileKey> done = new HashSet<TileKey>();
        private final int total;
        private final int edge;
        private BufferedImage target;

        Processor(TileSet tiles, MediaArea outer, TileLoader loader, int edge) {
            this.tiles = tiles;
            this.outer = outer;
            this.loader = loader;
            this.edge = edge;
            int count = 0;
            for (TileLevel level : tiles.getLevels()) {
                count += level.getTileCount();
            }
            this.total = count;
        }

        @Override
        public synchronized void process(BufferedImage image) throws MScopeException {
            if (image == null) {
                return;
            }
            boolean fresh = image != target;
            if (fresh) {
                // A new buffer holds none of the tiles drawn before.
                done.clear();
                target = image;
            }
            Map<TileKey, BufferedImage> decoded = new HashMap<TileKey, BufferedImage>();
            for (TileLevel level : tiles.getLevels()) {
                for (TileKey key : level.getTiles()) {
                    if (!done.contains(key) && loader.hasTile(key)) {
                        BufferedImage tile = decode(key);
                        if (tile != null) {
                            decoded.put(key, tile);
                        } else {
                            done.add(key);
                        }
                    }
                }
            }
            Graphics2D g = image.createGraphics();
            // A tile replaces what its place showed. On a buffer new to this processor a place with
            // no tile is cleared, so nothing of an earlier view stays there.
            g.setComposite(AlphaComposite.Src);
            g.setColor(new Color(0, true));
            for (TileLevel level : tiles.getLevels()) {
                for (TileKey key : level.getTiles()) {
                    int x = key.getColumn() * edge - outer.getOrigin().getX();
                    int y = key.getRow() * edge - outer.getOrigin().getY();
                    if (decoded.containsKey(key)) {
                        g.drawImage(decoded.get(key), x, y, null);
                        done.add(key);
                    } else if (fresh) {
                        g.fillRect(x, y, edge, edge);
                    }
                }
            }
            g.dispose();
        }

        /**
         * @return the tile, or null when the loader no longer has its data
         * @throws MScopeException when the data is no image that can be decoded
         */
        private BufferedImage decode(TileKey key) throws MScopeException {
            try {
                TileData data = loader.loadTile(key);
                BufferedImage tile = data == null ? null : ImageIO.read(new ByteArrayInputStream(data.getBytes()));
                if (tile != null || data == null) {
                    return tile;
                }
            } catch (Exception e) {
                LOG.warn("Cannot decode " + key, e);
            }
            throw new MScopeException("Cannot decode " + key);
        }

        @Override
        public synchronized int getProgress() {
            return total == 0 ? 100 : done.size() * 100 / total;
        }
    }
}
