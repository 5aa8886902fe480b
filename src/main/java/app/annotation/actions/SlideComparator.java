/*
 * Orders slides by resolution through SlideUtils.compareResolutions; compare and compareSlides
 * give the same result, so it can sort slides or be called directly.
 */
package app.annotation.actions;

import com.aurora.mscope.imaging.slides.SlideUtils;

import java.util.Comparator;

final class SlideComparator implements
        Comparator<Slide> {
    public int compareSlides(Slide first,
            Slide second) {
        return SlideUtils
                .compareResolutions(
                        first
                                .getResolution(),
                        second
                                .getResolution()
                        );
    }

    @Override
    public int compare(Slide first, Slide second) {
        return compareSlides(first, second);
    }
}
