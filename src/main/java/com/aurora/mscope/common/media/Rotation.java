package com.aurora.mscope.common.media;

/**
 * A quarter-turn rotation, with its angle in radians.
 */
public enum Rotation {
    NONE(0), ROTATE_90(Math.PI / 2), ROTATE_180(Math.PI), ROTATE_270(3 * Math.PI / 2);

    public final double angle;

    Rotation(double angle) {
        this.angle = angle;
    }
}
