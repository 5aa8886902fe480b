/*
 * Logs the fixed text at warning level with the exception, then reports the same text through the
 * event bus under its topic; the failing executable is not used.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.FailureHandler;
import com.aurora.mscope.common.execution.ProcessExecutable;
import com.aurora.mscope.commonviewer.common.event.EventBus;

import org.apache.log4j.Logger;

/**
 * Publishes a fixed text as an error on a topic when an executable fails.
 */
class FailureNotice implements FailureHandler {
    private static final Logger LOG = Logger.getLogger(FailureNotice.class);

    private final String topic;
    private final String text;
    private final EventBus eventBus;

    FailureNotice(String topic, String text, EventBus eventBus) {
        this.topic = topic;
        this.text = text;
        this.eventBus = eventBus;
    }

    @Override
    public void handleFailure(ProcessExecutable who, Exception why) {
        LOG.warn(text, why);
        // Only the text reaches the bus, not the exception.
        eventBus.error(topic, text);
    }
}
