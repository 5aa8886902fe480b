/*
 * Checks the message and session plumbing: error dialogs, status text, resource-bundle formatting,
 * the viewer session's file lists, directory scanning and the text helpers. Folder, Parent and
 * MemoryPreferences stand in for the folder source, the dialog parent and the settings with
 * in-memory versions whose state the tests read back. Dialogs are counted only after flushEdt has
 * let queued event-thread work run. Scan results arrive on a blocking queue polled with a
 * five-second timeout.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aurora.mscope.common.Closer;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.commonviewer.common.event.Message;
import com.aurora.mscope.commonviewer.common.event.MessageModel;
import com.aurora.mscope.commonviewer.common.model.event.BasicModelChangeEvent;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;
import com.aurora.mscope.commonviewer.component.media.data.MediaItem;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.prefs.AbstractPreferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessagesAndSessionTest {
    @TempDir
    Path dir;

    /** The browsed folder; tells its listeners through ViewEventListener.OBSERVER. */
    static class Folder implements ViewEventSource {
        /**
         * Iteration runs over a snapshot, so a listener added or removed while moveTo notifies
         * cannot cause a ConcurrentModificationException.
         */
        final List<ViewEventListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Records every removeListener call, even for a listener never added, so the test can
         * count the calls.
         */
        final List<ViewEventListener> removed = new ArrayList<>();
        File folder;

        Folder(File folder) {
            this.folder = folder;
        }

        /**
         * Notifies every listener even when the new folder equals the old one; the scan test
         * depends on this.
         */
        void moveTo(File f) {
            folder = f;
            for (ViewEventListener l : listeners) {
                ViewEventListener.OBSERVER.notifyListener(l, new BasicModelChangeEvent(this, NewModelChangeEventType.CHANGED));
            }
        }

        public File getFolder() {
            return folder;
        }

        public void addListener(ViewEventListener listener) {
            listeners.add(listener);
        }

        public void removeListener(ViewEventListener listener) {
            removed.add(listener);
            listeners.remove(listener);
        }
    }

    /** A parent component that counts the dialogs JOptionPane starts to build over it. */
    static class Parent extends Component {
        final AtomicInteger dialogs = new AtomicInteger();

        /**
         * Counts each call and returns the normal orientation, so dialog construction carries on
         * unchanged.
         */
        @Override
        public ComponentOrientation getComponentOrientation() {
            dialogs.incrementAndGet();
            return super.getComponentOrientation();
        }
    }

    /** Settings with no stored values. */
    static class MemoryPreferences extends AbstractPreferences {
        /**
         * A null parent and an empty name make this a root node, as AbstractPreferences requires
         * of roots.
         */
        MemoryPreferences() {
            super(null, "");
        }

        protected void putSpi(String key, String value) { }
        protected String getSpi(String key) { return null; }
        protected void removeSpi(String key) { }
        protected void removeNodeSpi() { }
        protected String[] keysSpi() { return new String[0]; }
        protected String[] childrenNamesSpi() { return new String[0]; }
        protected AbstractPreferences childSpi(String name) { return null; }
        protected void syncSpi() { }
        protected void flushSpi() { }
    }

    /**
     * invokeAndWait on an empty task returns only after the tasks queued earlier on the event
     * thread have run.
     */
    private static void flushEdt() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Collects each item's file in iteration order, so lists can be compared with equals.
     */
    private static List<File> files(Iterable<MediaItem> items) {
        List<File> files = new ArrayList<>();
        items.forEach(item -> files.add(item.getFile()));
        return files;
    }

    private static Message msg(Message.Type type, String text) {
        return new Message(type, "viewer", text);
    }

    @Test
    void errorDialogShowsErrorAndFatalMessagesUntilDestroyed() throws Exception {
        MessageModel model = new MessageModel();
        Parent parent = new Parent();
        ErrorDialogListener listener = new ErrorDialogListener(model, parent);
        // INFO and WARNING messages must not start a dialog.
        model.setMessage(msg(Message.Type.INFO, "info"));
        model.setMessage(msg(Message.Type.WARNING, "warn"));
        flushEdt();
        assertEquals(0, parent.dialogs.get());
        // ERROR and FATAL each start one dialog, two in all.
        model.setMessage(msg(Message.Type.ERROR, "broken"));
        model.setMessage(msg(Message.Type.FATAL, "dead"));
        flushEdt();
        assertEquals(2, parent.dialogs.get());
        // After destroy the listener no longer reacts, so the count stays at two.
        listener.destroy();
        model.setMessage(msg(Message.Type.ERROR, "later"));
        flushEdt();
        assertEquals(2, parent.dialogs.get());
    }

    @Test
    void repeatedErrorShowsOnceUntilAnotherMessageCame() throws Exception {
        MessageModel model = new MessageModel();
        Parent parent = new Parent();
        new ErrorDialogListener(model, parent);
        // The same ERROR twice in a row shows only one dialog.
        model.setMessage(msg(Message.Type.ERROR, "broken"));
        model.setMessage(msg(Message.Type.ERROR, "broken"));
        flushEdt();
        assertEquals(1, parent.dialogs.get());
        // Any other message in between resets this, so the same error then shows again.
        model.setMessage(msg(Message.Type.INFO, "ok"));
        model.setMessage(msg(Message.Type.ERROR, "broken"));
        flushEdt();
        assertEquals(2, parent.dialogs.get());
    }

    @Test
    void statusTextFollowsThePublishedMessages() {
        MessageModel model = new MessageModel();
        StatusMessageValue status = new StatusMessageValue(model);
        List<String> heard = new ArrayList<>();
        status.addListener((ValueListener<String>) (source, previous) -> heard.add(source.get()));
        // The status starts as the empty string before any message.
        assertEquals("", status.get());
        new EventBus(model).publish("annotations", "Annotation A moved.");
        assertEquals("Annotation A moved.", status.get());
        assertEquals(Arrays.asList("Annotation A moved."), heard);
        // After destroy, later messages neither change what listeners hear nor add to heard.
        status.destroy();
        new EventBus(model).publish("annotations", "later");
        assertEquals(1, heard.size());
    }

    @Test
    void messagesAndLabelsFormatTheirBundles() {
        // The static format and the FORMATTER instance give the same output for the same key in
        // each bundle.
        assertEquals("Error in viewer", Messages.format("viewer.error.generic.title", "viewer"));
        assertEquals("Error in slide", Messages.FORMATTER.format("viewer.error.generic.title", "slide"));
        assertEquals("Measuring tape", Labels.format("view.annotation.type.tape"));
        assertEquals("Polygon", Labels.FORMATTER.format("view.annotation.type.polygon"));
        // An unknown key is returned as it stands rather than throwing.
        assertEquals("no.such.key", Messages.format("no.such.key"));
    }

    @Test
    void sessionListsTheFolderAndClosesOnce() throws Exception {
        File a = Files.createFile(dir.resolve("a.tif")).toFile();
        // A file whose name starts with a dot, listed in the full media set but dropped by the
        // filter.
        File hidden = Files.createFile(dir.resolve(".b.tif")).toFile();
        Folder source = new Folder(dir.toFile());
        MediaSelectionModel selection = new MediaSelectionModel(false);
        Pair<ViewerSession, Closer> pair = SessionFactory.create(source, selection, dir.toFile(), new java.util.HashMap<>());
        ViewerSession session = pair.first;
        assertSame(selection, session.getSelection());
        // Feeds the file list directly, with no scan, and the media set keeps both files in the
        // given order.
        session.getFileList().onEvent(Arrays.asList(a, hidden));
        assertEquals(Arrays.asList(a, hidden), files(session.getMediaSet().getFiles().second));
        // With showAll off the filtered set keeps only a.tif and reports the session's folder with
        // it.
        session.getFilteredSet().setShowAll(false);
        Pair<File, Iterable<MediaItem>> shown = session.getFilteredSet().getFiles();
        assertEquals(dir.toFile(), shown.first);
        assertEquals(Arrays.asList(a), files(shown.second));
        // Closing the session removes its one listener from the folder.
        pair.second.close();
        assertEquals(1, source.removed.size());
        assertTrue(source.listeners.isEmpty());
    }

    @Test
    void newDirectoryRescansAndTheSameDirectoryDoesNothing() throws Exception {
        Files.createFile(dir.resolve("one.svs"));
        Path other = Files.createDirectory(dir.resolve("other"));
        Files.createFile(other.resolve("two.svs"));
        BlockingQueue<List<?>> found = new LinkedBlockingQueue<>();
        // One callback collects every result list, so each scan shows up on found as a copied
        // list.
        ScanService.Results results = items -> found.add(new ArrayList<>(items));
        Folder source = new Folder(dir.toFile());
        // Listens for folder changes on the source and reads the current folder through the
        // supplier; the preferences hold no values.
        new ScanService(source, () -> source.getFolder(), new DirectoryScanner(results), results, new MemoryPreferences());
        // Each rescan first reports an empty list and then the files found; the scan reaches
        // other/two.svs as well as one.svs.
        source.moveTo(dir.toFile());
        assertEquals(Arrays.asList(), found.poll(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(dir.resolve("one.svs").toFile(), other.resolve("two.svs").toFile()),
                found.poll(5, TimeUnit.SECONDS));
        // Moving to the same folder again must not rescan, so the next two polls see only the scan
        // of other.
        source.moveTo(dir.toFile());
        source.moveTo(other.toFile());
        assertEquals(Arrays.asList(), found.poll(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(other.resolve("two.svs").toFile()), found.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void textItemIsFixedTextAndTheUpdaterSetsTextOnTheEventThread() throws Exception {
        // The label also serves as the tooltip, the extra text is empty, and the item is not
        // enabled, selected or a toggle.
        TextItem item = new TextItem("name", "Label");
        assertEquals("Label", item.getLabel());
        assertEquals("Label", item.getTooltip());
        assertEquals("", item.getExtra());
        assertFalse(item.isEnabled() || item.isSelected() || item.isToggle());
        BlockingQueue<String> set = new LinkedBlockingQueue<>();
        // update must call setText on the event thread, which the "@edt" suffix records.
        new TextUpdater() {
            @Override
            void setText(String text) {
                set.add(text + (SwingUtilities.isEventDispatchThread() ? "@edt" : ""));
            }
        }.update("status");
        assertEquals("status@edt", set.poll(5, TimeUnit.SECONDS));
    }
}
