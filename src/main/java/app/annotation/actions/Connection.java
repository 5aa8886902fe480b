package app.annotation.actions;

import com.aurora.mscope.common.http.UrlQueries;
import com.aurora.mscope.common.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The HTTP link to a JPIP server, shared by the lines and threads of a session. Once closed, by
 * close() or a transport failure, it stays closed and tells its listeners once.
 */
public class Connection {
    private final ServerAddress server;
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean open = new AtomicBoolean(true);

    Connection(ServerAddress server) {
        this.server = server;
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public boolean isOpen() {
        return open.get();
    }

    /**
     * Sends a GET for the path with the query fields to the server.
     *
     * @throws IOException when the connection is closed or the transport fails, which closes it
     */
    public Response request(String path, Map<String, String> query) throws IOException {
        if (!isOpen()) {
            throw new IOException("Connection to " + server.getHost() + " is closed");
        }
        try {
            String file = UrlQueries.append(path.startsWith("/") ? path : "/" + path, query);
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getProtocol(), server.getHost(),
                    server.getPort(), file).openConnection();
            int status = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            connection.getHeaderFields().forEach((name, values) -> {
                if (name != null && !values.isEmpty()) {
                    headers.put(name, values.get(0));
                }
            });
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response(status, headers, body != null ? body : InputStream.nullInputStream());
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    public void close() {
        if (open.compareAndSet(true, false)) {
            for (ConnectionListener listener : listeners) {
                listener.onClosed(this);
            }
        }
    }

    /**
     * A response: its status, its headers by case-insensitive name, and its body.
     */
    public static final class Response {
        private final int status;
        private final Map<String, String> headers;
        private final InputStream body;

        Response(int status, Map<String, String> headers, InputStream body) {
            this.status = status;
            this.headers = headers;
            this.body = body;
        }

        public int getStatus() {
            return status;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public InputStream getBody() {
            return body;
        }

        public void close() {
            StreamUtil.closeQuietly(body);
        }
    }
}
