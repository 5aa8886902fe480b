package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.viewer.component.annotations.AnnotationSelection;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Condition that holds while no annotation is selected or the current annotation passes the
 * subclass test.
 */
abstract class AnnotationVisibilityFilter extends ViewerCondition {
  private final AnnotationSelection annotations;
  
  /**
   * Written from the selection listener and read in matches. The flag is volatile so readers see
   * the latest value.
   */
  private volatile boolean visible = false;
  
  AnnotationVisibilityFilter(AnnotationSelection annotations) {
    this.annotations = annotations;
    
    annotations.addListener(new ModelListener<AnnotationSelection, AnnotationModel>() {
      public void changed(AnnotationSelection view, AnnotationModel previous) {
        updateVisibility();
      }
    });
  }
  
  @Override
  protected boolean matches(ActionKey key, String context) {
    // This constructor never calls updateVisibility; each subclass constructor does, once its own
    // fields are set.
    return visible;
  }
  
  protected void updateVisibility() {
    AnnotationModel annotation = annotations.getCurrent();
    
    // Visible if annotation is null or if it matches the supplied annotation.
    boolean currentVisibility = annotation == null || matches(annotation);
    
    // Update if visibility differs.
    if(visible != currentVisibility) {
      visible = currentVisibility;
      // Fires only on an actual flip, so repeated selections with the same result raise no event.
      changed();
    }
  }
  
  protected abstract boolean matches(AnnotationModel annotation);
}
