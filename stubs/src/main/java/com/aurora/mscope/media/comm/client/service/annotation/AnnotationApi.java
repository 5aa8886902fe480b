// Stand-in for the annotation server's client: an in-memory server that keeps, per media source,
// the annotations by id and their order, fails on unknown ids, and can be switched to fail every call.
package com.aurora.mscope.media.comm.client.service.annotation;

import app.annotation.actions.MediaSource;
import com.aurora.mscope.common.media.annotation.Annotation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation service of the media server.
 */
public class AnnotationApi {
    private final Map<MediaSource, Map<Integer, Annotation>> sources = new HashMap<>();
    private volatile boolean failing;

    /** @return the source's annotations in server order */
    public synchronized List<Annotation> load(MediaSource source) throws IOException {
        check();
        return new ArrayList<>(annotations(source).values());
    }

    /** Replaces the source's annotations and their order with the given ones. */
    public synchronized void save(MediaSource source, Iterable<Annotation> annotations) throws IOException {
        check();
        Map<Integer, Annotation> saved = new LinkedHashMap<>();
        for (Annotation a : annotations)
            saved.put(a.getId(), a);
        sources.put(source, saved);
    }

    /**
     * Replaces the order of the source's annotations; ones the ids leave out follow in their old order.
     *
     * @throws IOException for an id the server does not know, or while failing
     */
    public synchronized void order(MediaSource source, Iterable<Integer> ids) throws IOException {
        check();
        Map<Integer, Annotation> current = annotations(source);
        Map<Integer, Annotation> ordered = new LinkedHashMap<>();
        for (Integer id : ids) {
            Annotation a = current.get(id);
            if (a == null)
                throw new IOException("Unknown annotation id " + id + " for " + source);
            ordered.put(id, a);
        }
        current.forEach(ordered::putIfAbsent);
        sources.put(source, ordered);
    }

    /** @return the ids of the source's annotations in server order */
    public synchronized List<Integer> getOrder(MediaSource source) {
        return new ArrayList<>(annotations(source).keySet());
    }

    /** While on, every call but getOrder fails as an unreachable server would. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    private void check() throws IOException {
        if (failing)
            throw new IOException("Annotation server not reachable");
    }

    private Map<Integer, Annotation> annotations(MediaSource source) {
        return sources.getOrDefault(source, Map.of());
    }
}
