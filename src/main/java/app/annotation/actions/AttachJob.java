package app.annotation.actions;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Closes a comm line's channel on the server ("cclose"); the reply is ignored.
 */
class AttachJob {
    private static final Logger LOG = Logger.getLogger(AttachJob.class);

    private CommLineHandle handle;

    void setCommLine(CommLineHandle handle) {
        this.handle = handle;
    }

    /**
     * Takes the line's connection, path and headers at once, since the line lets its connection
     * go right after, and sends the close on a thread of its own.
     */
    void start() {
        Connection connection = handle.getConnection();
        String path = handle.getPath();
        Map<String, String> query = new LinkedHashMap<>(handle.getHeaders());
        String cid = query.get("cid");
        if (connection == null || cid == null) {
            LOG.warn("No channel to close on " + path);
            return;
        }
        query.put("cclose", cid);
        Thread thread = new Thread(() -> {
            try {
                connection.request(path, query).close();
            } catch (IOException e) {
                LOG.warn("Closing channel " + cid + " failed", e);
            }
        }, "JPIPAttachJob");
        thread.setDaemon(true);
        thread.start();
    }
}
