package app.annotation.actions;

import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.Rotation;

/**
 * The part of a slide to extract: two relative corners and the rotation of the source image.
 */
public final class Extraction {
    /** No corners; compared by identity. */
    public static final Pair<RelativeLocation, RelativeLocation> EMPTY_LOCATIONS = new Pair<>(null, null);
    public static final Extraction NONE = new Extraction(Rotation.NONE, EMPTY_LOCATIONS, false);

    private final Rotation rotation;
    private final Pair<RelativeLocation, RelativeLocation> locations;
    private final boolean applied;

    public Extraction(Rotation rotation, Pair<RelativeLocation, RelativeLocation> locations, boolean applied) {
        this.rotation = rotation;
        this.locations = locations;
        this.applied = applied;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public Pair<RelativeLocation, RelativeLocation> getLocations() {
        return locations;
    }

    /**
     * @return true when the extraction is already applied to the displayed image
     */
    public boolean isApplied() {
        return applied;
    }
}
