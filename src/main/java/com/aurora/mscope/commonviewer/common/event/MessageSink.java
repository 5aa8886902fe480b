package com.aurora.mscope.commonviewer.common.event;

/**
 * Takes informational and error messages for a channel.
 */
public interface MessageSink {
    void info(String channel, String text);

    void error(String channel, String text);
}
