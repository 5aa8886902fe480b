package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.exception.JPIPConnectionException;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pending request issued on a worker thread. Each connection has one worker, so requests on a
 * connection go out in the order they were started.
 */
public abstract class RequestJob extends PendingRequest {
    private static final Map<Connection, ExecutorService> WORKERS = new WeakHashMap<Connection, ExecutorService>();

    protected RequestJob(RequestDispatcher dispatcher, JpipRequest request) {
        super(dispatcher, request);
    }

    /**
     * Issues the request on the connection's worker; a connection failure goes to the handler's
     * onError.
     */
    public void start() {
        workerFor(handle.getConnection()).execute(() -> {
            try {
                issue();
            } catch (JPIPConnectionException e) {
                handler.onError(e);
            }
        });
    }

    /**
     * One single-thread daemon worker per connection; it ends after 30 idle seconds.
     */
    private static synchronized ExecutorService workerFor(Connection connection) {
        return WORKERS.computeIfAbsent(connection, c -> {
            ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "JPIPRequestWorker");
                t.setDaemon(true);
                return t;
            });
            worker.allowCoreThreadTimeOut(true);
            return worker;
        });
    }
}
