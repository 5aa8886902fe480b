/*
 * Picks a thumbnail renderer for a file and runs it. It first looks up the file's extension in a
 * fixed static table, then the whole lowercased file name, and falls back to the virtual image
 * renderer.
 */
package app.annotation.actions;

import com.aurora.mscope.common.util.FileUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ThumbnailProviders {
    private static final Map<String, ThumbnailProvider> PROVIDERS = new HashMap<>();

    public static final ThumbnailProvider DEFAULT = new VirtualImageProvider();

    static {
        // One fallback instance wraps the default renderer and is shared by the ndpi, ndpis and
        // cciti.xml entries.
        ThumbnailProvider fallback = new FallbackThumbnailProvider(DEFAULT);

        PROVIDERS.put("vsi", new VsiThumbnailProvider());
        PROVIDERS.put("ndpi", fallback);
        PROVIDERS.put("ndpis", fallback);
        PROVIDERS.put("tsk", new BioviewImageProvider());
        PROVIDERS.put("sws", new SwsThumbnailProvider());

        PROVIDERS.put("finalscan.ini", new MacroImageProvider());
        PROVIDERS.put("jp2", new Jpeg2000ThumbnailProvider());
        PROVIDERS.put("tiles.dat", new LogoThumbnailProvider());
        PROVIDERS.put("cciti.xml", fallback);

        PROVIDERS.put("dcmindex", new DicomWsiThumbnailProvider());
    }

    public BufferedImage render(File file) throws Exception {
        return providerFor(file).generate(file);
    }

    private ThumbnailProvider providerFor(File file) {
        // Example: FinalScan.ini misses on its extension, because the table has no ini key, and
        // then matches finalscan.ini by name; photo.png misses both lookups and gets DEFAULT.
        ThumbnailProvider provider = PROVIDERS.get(FileUtil.getExtension(file));
        if (provider == null) {
            provider = PROVIDERS.get(file.getName().toLowerCase());
            if (provider == null) {
                provider = DEFAULT;
            }
        }
        return provider;
    }

}
