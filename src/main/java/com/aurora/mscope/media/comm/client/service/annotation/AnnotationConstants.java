package com.aurora.mscope.media.comm.client.service.annotation;

/**
 * Constants of the annotation service.
 */
public final class AnnotationConstants {
    private AnnotationConstants() {
    }

    /** The annotation permissions the server grants for a media source. */
    public enum AllowedAction {
        READ_ALLOWED, CREATE_UPDATE_DELETE_ALLOWED, REORDER_ALLOWED
    }
}
