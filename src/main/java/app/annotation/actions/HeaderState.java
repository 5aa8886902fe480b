package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipSettings;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes the settings' request fields into a request query; channel requests also get an
 * increasing request id.
 */
class HeaderState {
    private final JpipSettings settings;
    private final AtomicInteger qid = new AtomicInteger();

    HeaderState(JpipSettings settings) {
        this.settings = settings;
    }

    void appendHeaders(Map<String, String> query) {
        query.putAll(settings.getRequestFields());
    }

    void appendChannelHeaders(Map<String, String> query) {
        appendHeaders(query);
        query.put("qid", String.valueOf(qid.incrementAndGet()));
    }
}
