package app.annotation.actions;

import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.SubImagePosition;

/**
 * The description of an image source and its loading state.
 */
public interface ImageSourceDescription {
    /**
     * Maps each location to itself.
     */
    Mapping<RelativeLocation, RelativeLocation> NO_RELOCATIONS = location -> location;

    String getName();

    String getType();

    Mapping<RelativeLocation, RelativeLocation> getRelocations();

    SubImagePosition getSubImageLocation();

    boolean isReady();

    boolean isLoading();

    boolean isFailed();
}
