/*
 * Tests thumbnail rendering and the media-set layer built on it. ThumbnailProviders picks a
 * provider by file extension, then by file name, then falls back to a default image reader; slide
 * images are scaled so their long side is 128 pixels. FolderMediaSet follows a ViewEventSource
 * (the Browser stub), builds items from the file lists passed to onEvent and renders their
 * thumbnails on a background worker. FilteredMediaSet, ThumbnailSource and MediaSelectionModel
 * wrap or observe such a set and report through listeners. The remaining tests cover identifier
 * message round trips and small helpers.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.common.media.MediaResources;
import com.aurora.mscope.common.media.MediaType;
import com.aurora.mscope.commonviewer.common.model.event.BasicModelChangeEvent;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;
import com.aurora.mscope.commonviewer.component.media.data.MediaItem;
import com.aurora.mscope.commonviewer.component.media.data.ThumbnailMediaItem;
import com.aurora.mscope.commonviewer.component.media.data.ThumbnailState;
import com.aurora.mscope.ems.imaging.virtual.util.FormatNotSupportedException;
import com.aurora.mscope.media.comm.service.GeneralProtos;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThumbnailAndMediaSetTest {
    @TempDir
    File dir;

    private final ThumbnailProviders providers = new ThumbnailProviders();

    /**
     * Writes a w by h image of pseudo-random pixels, seeded from the size so the content is
     * repeatable; ImageIO.write returns false when no writer handles the format, and the assertion
     * turns that into a failure naming the format.
     */
    private static File image(File file, int w, int h, String format) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(w * 31 + h);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                img.setRGB(x, y, random.nextInt());
        file.getParentFile().mkdirs();
        assertTrue(ImageIO.write(img, format, file), format);
        return file;
    }

    private static File text(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content);
        return file;
    }

    /**
     * Compares both sides in one string so a failure shows the full size.
     */
    private static void assertSize(int w, int h, BufferedImage img) {
        assertEquals(w + "x" + h, img.getWidth() + "x" + img.getHeight());
    }

    private static BufferedImage resource(String path) throws Exception {
        return ImageIO.read(MediaResources.getResource(path));
    }

    @Test
    void rendersThumbnailsOfEveryKindOfSlideFile() throws Exception {
        // The long side becomes 128 and the other keeps the ratio: 512x256 gives 128x64, 100x200
        // gives 64x128, 256x64 gives 128x32.
        assertSize(128, 64, providers.render(image(new File(dir, "slide.png"), 512, 256, "png")));
        assertSize(64, 128, providers.render(image(new File(dir, "scan.ndpi"), 100, 200, "tiff")));
        assertSize(128, 32, providers.render(image(new File(dir, "slide.jp2"), 256, 64, "jpeg2000")));

        image(new File(dir, "scan/Macro.jpg"), 300, 100, "jpg");
        // The ini file is plain text; its thumbnail comes from the sibling Macro.jpg, whose
        // 300x100 scales to 128 by 128*100/300, about 42.7, rounded to 43.
        assertSize(128, 43, providers.render(text(new File(dir, "scan/FinalScan.ini"), "[scan]")));

        image(new File(dir, "dicom/level0.png"), 400, 400, "png");
        image(new File(dir, "dicom/level2.png"), 100, 50, "png");
        text(new File(dir, "dicom/slide.dcmindex"), "level0.png\nlevel2.png\n");
        // The index lists two levels; 128x64 matches the 100x50 level, not the square 400x400 one,
        // which would give 128x128, and shows that small images are scaled up too.
        assertSize(128, 64, providers.render(new File(dir, "dicom/slide.dcmindex")));

        BufferedImage logo = resource("images/forelogo_opaque.png");
        // tiles.dat and .tsk files get fixed resource images at their own size, whatever the file
        // holds.
        assertSize(logo.getWidth(), logo.getHeight(), providers.render(text(new File(dir, "t/tiles.dat"), "")));
        BufferedImage bioview = resource("images/bioview.jpg");
        assertSize(bioview.getWidth(), bioview.getHeight(), providers.render(text(new File(dir, "a.tsk"), "")));
    }

    @Test
    void looksUpByExtensionThenNameThenDefault() throws Exception {
        // Name matching ignores case, and both calls return the very same image instance; b.TSK
        // gets a different one.
        BufferedImage logo = providers.render(text(new File(dir, "x/TILES.DAT"), ""));
        assertSame(logo, providers.render(text(new File(dir, "y/tiles.dat"), "")));
        assertNotSame(logo, providers.render(text(new File(dir, "b.TSK"), "")));
        // "other.dat" has neither a known extension nor a known name: the default reads it as an image
        assertSize(32, 128, providers.render(image(new File(dir, "other.dat"), 50, 200, "png")));
        // The index provider rejects a file that is not an index.
        assertThrows(IllegalArgumentException.class,
                () -> new DicomWsiThumbnailProvider().generate(new File(dir, "other.dat")));
    }

    @Test
    void unreadableFileThrows() throws Exception {
        // Text handed to the default reader or to the .ndpi provider cannot be decoded; a
        // finalscan.ini whose folder has no macro image fails with IOException instead.
        assertThrows(FormatNotSupportedException.class, () -> providers.render(text(new File(dir, "n.txt"), "no")));
        assertThrows(FormatNotSupportedException.class, () -> providers.render(text(new File(dir, "n.ndpi"), "no")));
        assertThrows(java.io.IOException.class, () -> providers.render(text(new File(dir, "none/finalscan.ini"), "")));
    }

    /** The folder browser the media set follows. */
    private static final class Browser implements ViewEventSource {
        /**
         * Copy-on-write so a listener can unregister while browse is iterating, and from another
         * thread.
         */
        final List<ViewEventListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Volatile so a read on another thread sees the latest browse.
         */
        volatile File folder;

        Browser(File folder) {
            this.folder = folder;
        }

        /**
         * The folder is set before notifying, so listeners that call getFolder see the new one.
         */
        void browse(File to) {
            folder = to;
            listeners.forEach(l -> ViewEventListener.OBSERVER.notifyListener(l, new BasicModelChangeEvent(this)));
        }

        public File getFolder() {
            return folder;
        }

        public void addListener(ViewEventListener listener) {
            listeners.add(listener);
        }

        public void removeListener(ViewEventListener listener) {
            listeners.remove(listener);
        }
    }

    private static List<File> files(File... files) {
        return Arrays.asList(files);
    }

    /**
     * getFiles returns a pair whose first part is the folder and whose second part is the items.
     */
    private static List<MediaItem> items(MediaSet set) {
        List<MediaItem> items = new ArrayList<>();
        set.getFiles().second.forEach(items::add);
        return items;
    }

    /**
     * Polls every 10 ms for up to 10 seconds until each item has a thumbnail or has failed; the
     * cast assumes folder items are ThumbnailMediaItem.
     */
    private static void awaitThumbnails(MediaSet set) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!items(set).stream().allMatch(i -> i.hasThumbnail()
                || ((ThumbnailMediaItem) i).getThumbnailState() == ThumbnailState.FAILED)) {
            assertTrue(System.currentTimeMillis() < end, "thumbnails not done");
            Thread.sleep(10);
        }
    }

    /**
     * Snapshot of the live threads whose name starts with the generator's prefix.
     */
    private static Set<Thread> generatorThreads() {
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(t -> !t.getName().startsWith("Universal Thumbnail Generator"));
        return threads;
    }

    @Test
    void folderSetRendersThumbnailsInTheBackground() throws Exception {
        // Generator threads left by earlier tests are recorded first, so only this set's worker is
        // counted.
        Set<Thread> others = generatorThreads();
        Browser browser = new Browser(dir);
        FolderMediaSet set = new FolderMediaSet(browser, dir);
        List<Set<NewModelChangeEventType>> events = new CopyOnWriteArrayList<>();
        set.addListener(e -> events.add(e.getTypes()));

        // One image and one text file: the image gets a 128x128 thumbnail, the text fails, and
        // listeners see only a single CLEARED event.
        set.onEvent(files(image(new File(dir, "a.png"), 256, 256, "png"), text(new File(dir, "b.txt"), "x")));
        awaitThumbnails(set);
        List<MediaItem> items = items(set);
        assertEquals(2, items.size());
        assertSize(128, 128, items.get(0).getThumbnail());
        assertEquals(ThumbnailState.FAILED, ((ThumbnailMediaItem) items.get(1)).getThumbnailState());
        assertEquals(List.of(EnumSet.of(NewModelChangeEventType.CLEARED)), events);

        File other = new File(dir, "other");
        // After the browser moves on, the next list replaces the items and getFiles reports the
        // new folder; both loads share a single worker thread.
        browser.browse(other);
        set.onEvent(files(image(new File(other, "c.png"), 64, 32, "png")));
        awaitThumbnails(set);
        assertEquals(other, set.getFiles().first);
        assertSize(128, 64, items(set).get(0).getThumbnail());
        Set<Thread> workers = generatorThreads();
        workers.removeAll(others);
        assertEquals(1, workers.size());

        // destroy is expected to have ended the worker by the time it returns and to have
        // unregistered from the browser.
        set.destroy();
        assertTrue(workers.stream().noneMatch(Thread::isAlive));
        assertTrue(browser.listeners.isEmpty());
    }

    @Test
    void filteredSetHidesHiddenItemsWhenAsked() throws Exception {
        Browser browser = new Browser(dir);
        FolderMediaSet folder = new FolderMediaSet(browser, dir);
        FilteredMediaSet view = new FilteredMediaSet(folder);
        List<Object> changes = new CopyOnWriteArrayList<>();
        view.addListener(e -> changes.add(e.getTypes()));
        // A leading dot marks the hidden file; with showAll off only shown.txt remains, and
        // listeners get exactly two CHANGED events over the load and the switch.
        folder.onEvent(files(text(new File(dir, "shown.txt"), ""), text(new File(dir, ".hidden.txt"), "")));
        assertEquals(2, items(view).size());
        view.setShowAll(false);
        assertEquals(List.of(new File(dir, "shown.txt")), items(view).stream().map(MediaItem::getFile).toList());
        assertEquals(Collections.nCopies(2, EnumSet.of(NewModelChangeEventType.CHANGED)), changes);
        // The view reuses the folder's generator, and its destroy reaches through to the browser.
        assertSame(folder.getThumbnailGenerator(), view.getThumbnailGenerator());
        view.destroy();
        assertTrue(browser.listeners.isEmpty());
    }

    @Test
    void thumbnailIndexListsOneEntryPerItemAndClearsOnANewFolder() throws Exception {
        Browser browser = new Browser(dir);
        FolderMediaSet set = new FolderMediaSet(browser, dir);
        ThumbnailSource source = new ThumbnailSource(set);
        File a = text(new File(dir, "a.txt"), ""), b = text(new File(dir, "b.txt"), "");
        set.onEvent(files(a, b));
        // Each item gets one entry keyed by MediaKey, holding its absolute path and the file
        // itself as UrlMedia.
        Thumbnails thumbs = source.getValue();
        assertEquals(2, ((ThumbnailIndex) thumbs).size());
        assertEquals(a.getAbsolutePath(), thumbs.get(MediaKey.of(a)).getPath());
        assertEquals(new UrlMedia(a), thumbs.get(MediaKey.of(a)).getThumbnail());

        File other = new File(dir, "other");
        browser.browse(other);
        set.onEvent(files(text(new File(other, "c.txt"), "")));
        // thumbs was fetched before the folder change and is checked after it, so the same index
        // is updated in place: the old entry is gone and the new file's is present.
        assertFalse(thumbs.containsKey(MediaKey.of(a)));
        assertTrue(thumbs.containsKey(MediaKey.of(new File(other, "c.txt"))));

        source.destroy();
        // destroy detaches the source and sets its value to the shared EMPTY instance.
        assertSame(Thumbnails.EMPTY, source.getValue());
        set.destroy();
    }

    @Test
    void selectionSelectsTogglesAndClears() {
        MediaSelectionModel selection = new MediaSelectionModel(true);
        List<Object> events = new ArrayList<>();
        selection.addListener(e -> events.add(e.getTypes()));
        MediaItem a = new ThumbnailMediaItem(new File("a")), b = new ThumbnailMediaItem(new File("b"));
        selection.toggle(a);
        selection.toggle(b);
        assertEquals(2, selection.getCount());
        // select replaces the whole selection with b alone.
        selection.select(b);
        assertEquals(List.of(b), selection.getItems());
        selection.toggle(b);
        assertFalse(selection.isSelected(b));
        selection.toggle(a);
        selection.clear();
        assertEquals(0, selection.getCount());
        // Each of the six selection calls (four toggles, select and clear) fires one
        // SELECTION_CHANGED.
        assertEquals(Collections.nCopies(6, EnumSet.of(NewModelChangeEventType.SELECTION_CHANGED)), events);
        selection.destroy();
    }

    @Test
    void identifiersAndReferencesRoundTripThroughTheMessages() throws Exception {
        MediaIdentifier id = MediaIdentifiers.parseIdentifier(
                GeneralProtos.GlobalMediaIdentifierMsg.newBuilder().setId("slide-7").build());
        // Converting to the message and back gives an equal identifier, and NO_OP comes back as
        // the same instance.
        assertEquals(id, MediaIdentifiers.parseIdentifier(MediaIdentifiers.toIdentifierMsg(id)));
        assertSame(MediaIdentifier.NO_OP,
                MediaIdentifiers.parseIdentifier(MediaIdentifiers.toIdentifierMsg(MediaIdentifier.NO_OP)));

        // The builder is reused: each setUrl below overwrites the url on this same builder before
        // build.
        GeneralProtos.MediaReferenceMsg.Builder ref = GeneralProtos.MediaReferenceMsg.newBuilder()
                .setIdentifier(MediaIdentifiers.toIdentifierMsg(id));
        MediaSource media = MediaIdentifiers.parseReference(ref.setUrl("http://host:81/s?a=1").build());
        assertEquals(new URL("http://host:81/s?a=1"), media.url());
        assertEquals(id, media.identifier());
        // An empty url, or a reference without an identifier, yields NO_OP; text that is not a URL
        // throws.
        assertSame(MediaSource.NO_OP, MediaIdentifiers.parseReference(ref.setUrl("").build()));
        assertSame(MediaSource.NO_OP, MediaIdentifiers.parseReference(
                GeneralProtos.MediaReferenceMsg.newBuilder().setUrl("http://host/s").build()));
        assertThrows(IllegalArgumentException.class,
                () -> MediaIdentifiers.parseReference(ref.setUrl("no url").build()));
        // "polygenelubricants" hashes to Integer.MIN_VALUE: NO_OP must still sort after it
        MediaSource lowest = new UrlMedia(new URL("http://h/x"), IdentifierFactory.fromString("polygenelubricants"));
        assertTrue(MediaSource.NO_OP.compareTo(lowest) > 0);
    }

    @Test
    void helpersFilterSortStackAndEmptyValues() throws Exception {
        ReadableDirectoryFilter filter = new ReadableDirectoryFilter();
        // Accepts a readable directory but neither a plain file nor a directory whose name starts
        // with a dot.
        assertTrue(filter.accept(dir));
        assertFalse(filter.accept(text(new File(dir, "f.txt"), "")));
        assertFalse(filter.accept(Files.createDirectory(dir.toPath().resolve(".hid")).toFile()));

        List<String> paths = new ArrayList<>(List.of("b/c", "a/z", "a"));
        paths.sort(new FileNameComparator());
        // A parent path sorts before its children, and "a/z" before "b/c".
        assertEquals(List.of("a", "a/z", "b/c"), paths);

        Slide fine = slide(0.25), coarse = slide(1.0);
        // The coarser slide, at resolution 1.0, orders after the finer one at 0.25.
        assertTrue(new SlideComparator().compare(coarse, fine) > 0);

        StackLayer first = new StackLayer() { }, second = new StackLayer() { };
        SlideStack stack = new SlideStack(first);
        StackEntry root = stack.root();
        // The root entry follows the stack's current layer instead of keeping the one it was
        // created with.
        stack.setLayer(second);
        assertSame(second, root.layer());
        // For zoom 0.5 the label is the percentage, "50.0%", and inverse is 1 / 0.5 = 2.0; the
        // larger zoom orders after the smaller.
        ZoomEntry half = stack.zoom(0.5, MediaType.SLIDE);
        assertEquals("50.0%", half.label());
        assertEquals(2.0, half.inverse());
        assertTrue(half.compareTo(stack.zoom(0.25, MediaType.SLIDE)) > 0);

        assertTrue(new EmptyMediaSet().isEmpty());
        assertEquals(0, BinaryContent.EMPTY.getContent().length);
        assertEquals("", BinaryContent.EMPTY.getName());
    }

    /**
     * A minimal Slide in which only the resolution carries a value; size and metadata are null.
     */
    private static Slide slide(double resolution) {
        return new Slide() {
            public com.aurora.mscope.common.media.Size getSize() {
                return null;
            }

            public double getResolution() {
                return resolution;
            }

            public Metadata getMetadata() {
                return null;
            }
        };
    }
}
