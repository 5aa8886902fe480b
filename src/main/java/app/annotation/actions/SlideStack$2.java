package app.annotation.actions;

import com.aurora.mscope.common.media.Media;
import com.aurora.mscope.common.media.MediaOptions;
import com.aurora.mscope.common.media.MediaType;
import com.aurora.mscope.imaging.slides.SlideUtils;

import java.util.Arrays;

/**
 * Zoom entry for a fixed factor. value() and ratio() both return that factor, and it has no
 * neighbours.
 */
class SlideStack$2 implements ZoomEntry {
  final double zoom;
  final MediaType type;
  final SlideStack stack;

  SlideStack$2(SlideStack stack, double zoom, MediaType type) {
    this.stack = stack;
    this.zoom = zoom;
    this.type = type;
  }

  public double value() {
    return zoom;
  }

  public double ratio() {
    return zoom;
  }

  public MediaType media() {
    return type;
  }

  public String label() {
    // String.valueOf on a double always keeps a decimal part, so a zoom of 0.5 gives "50.0%".
    return String.valueOf(zoom * 100.0D) + "%";
  }

  public Media createMedia() {
    return new Media(new MediaOptions(), type);
  }

  public boolean isFixed() {
    return false;
  }

  public double inverse() {
    // Double division, so a ratio of 0.25 gives 4.0, and a ratio of 0 gives Infinity instead of
    // throwing.
    return 1.0D / ratio();
  }

  public boolean isEnabled() {
    return true;
  }

  public ZoomNode previous() {
    return null;
  }

  public boolean isVisible() {
    return true;
  }

  public ZoomNode next() {
    return null;
  }

  public Iterable<StackLayer> layers() {
    return Arrays.asList(new StackLayer[] { layer() });
  }

  public int compareRatio(ZoomNode other) {
    return SlideUtils.compare(ratio(), other.ratio());
  }

  public StackLayer layer() {
    return (StackLayer) SlideStack.getLayer(stack).get();
  }

  public int compareTo(Object other) {
    // A non-ZoomNode argument throws ClassCastException.
    return compareRatio((ZoomNode) other);
  }
}
