/*
 * Builds a DefaultViewerSession from the given event source, selection, folder and providers and
 * pairs it with a Closer. That Closer calls the session's close, which destroys the filtered set,
 * the folder set and the selection.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Closer;

import java.io.File;
import java.util.Map;

public class SessionFactory {
    public static Pair<ViewerSession, Closer> create(
            final ViewEventSource eventSource,
            final MediaSelection selection,
            File folder,
            Map<String, MediaProvider> providers) {

        final DefaultViewerSession session = new DefaultViewerSession(
                eventSource,
                selection,
                folder,
                providers);

        Closer closer = new Closer() {
            @Override
            public void close() {
                session.close();
            }
        };

        return new Pair<ViewerSession, Closer>(session, closer);
    }
}
