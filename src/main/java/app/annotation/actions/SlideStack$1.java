package app.annotation.actions;

import java.util.Arrays;

/**
 * Root entry of the stack, with depth 0, key "0" and no neighbours. Its only layer is the owning
 * stack's current layer.
 */
class SlideStack$1 implements StackEntry {
  final SlideStack stack;

  SlideStack$1(SlideStack stack) {
    this.stack = stack;
  }

  public int depth() {
    return 0;
  }

  public String key() {
    return "0";
  }

  public boolean isRoot() {
    return true;
  }

  public StackItem previous() {
    return null;
  }

  public boolean isVisible() {
    return true;
  }

  public StackItem next() {
    return null;
  }

  public int compareDepth(StackItem other) {
    // Depth is 0 here, so the result is negative for any deeper item and the root sorts first.
    return depth() - other.depth();
  }

  public StackLayer layer() {
    return (StackLayer) SlideStack.getLayer(stack).get();
  }

  public Iterable<StackLayer> layers() {
    return Arrays.asList(new StackLayer[] { layer() });
  }

  public int compareTo(Object other) {
    return compareDepth((StackItem) other);
  }
}
