package com.aurora.mscope.emapiclient.provider;

import com.aurora.mscope.common.Destroyable;

/**
 * Produces the image of one media source; it can be paused and resumed, and destroyed when done.
 */
public interface ImageProducer extends Destroyable {
    void suspend();

    void resume();
}
