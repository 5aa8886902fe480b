/*
 * Runs an HTTP download and records how it went. It connects through the base class's connector
 * and estimates the header size. It wraps the body in a counting stream and passes that to the
 * handler. The fields are filled in by execute, by the counting stream and by the handler's end
 * callback, and the finally block reads them all into one log line. A stage that was never reached
 * logs as 0.
 */
package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;
import com.aurora.mscope.common.util.StreamUtil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * An HTTP download that reports each chunk read as progress and writes one transfer log line:
 * request|thread|sending-ts|header-ts|header-bytes|receiving-ts|payload-bytes|end-ts|chunks|increments.
 */
class LoggingDownloadTask extends DownloadBase {
    private final StreamHandler handler;
    private final ProgressObservable log;
    private long headerTs;
    private long headerBytes;
    private long receivingTs;
    private long payloadBytes;
    /**
     * Set only by the end callback handed to the handler. If that callback never runs, the log
     * line uses the time of logging instead.
     */
    private volatile long endTs;
    private int chunks;
    private int increments;

    LoggingDownloadTask(URL url, StreamHandler handler, ContentLength contentLength, ProgressObservable log)
            throws DownloadException {
        super(url, contentLength);
        this.handler = handler;
        this.log = log;
    }

    @Override
    public void execute() throws IOException, DownloadException {
        long sendingTs = System.currentTimeMillis();
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            Connector connector = createConnector();
            connector.connect();
            connection = connector.getConnection();
            headerTs = System.currentTimeMillis();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                for (String value : header.getValue()) {
                    // Estimates the bytes as key plus two for the separator, value plus two for
                    // the line end. A null key, as for the status line, counts only its value.
                    // Example: "Content-Length: 42" gives 14+2+2+2 = 20.
                    headerBytes += (header.getKey() != null ? header.getKey().length() + 2 : 0) + value.length() + 2;
                }
            }
            is = new CountingStream(connection.getInputStream());
            handler.read(is, new ConnectionResponse(connection), () -> endTs = System.currentTimeMillis());
        } catch (IOException | DownloadException e) {
            if (connection != null) {
                // On failure the error stream is closed too, so the connection is not left holding
                // it.
                StreamUtil.closeQuietly(connection.getErrorStream());
            }
            throw e;
        } finally {
            StreamUtil.closeQuietly(is);
            // Runs on success and on failure alike, so every attempt writes exactly one line.
            log.log(getUrl() + "|" + Thread.currentThread().getName() + "|" + sendingTs + "|" + headerTs + "|"
                    + headerBytes + "|" + receivingTs + "|" + payloadBytes + "|"
                    + (endTs != 0 ? endTs : System.currentTimeMillis()) + "|" + chunks + "|" + increments);
        }
    }

    /**
     * Counts the payload and reports each chunk read as progress.
     */
    private class CountingStream extends FilterInputStream {
        CountingStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            // A single-byte read counts as one byte, or as -1 at end of stream, so it is a chunk
            // without an increment.
            count(b < 0 ? -1 : 1);
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int n = super.read(buffer, offset, length);
            count(n);
            return n;
        }

        /**
         * Every read is a chunk; one that gave data is an increment of the progress.
         */
        private void count(int n) {
            // Counts every read, including end-of-stream and zero-length reads.
            chunks++;
            if (n > 0) {
                if (increments++ == 0) {
                    // Only the first read that returns data stamps when receiving began.
                    receivingTs = System.currentTimeMillis();
                }
                payloadBytes += n;
                log.notifyProgress(n);
            }
        }
    }
}
