/*
 * Builds an action group whose resolver runs a per-annotation resolver over every annotation in
 * the store that passes a filter. The shorter constructor uses a filter that accepts everything.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationAction;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;

class AnnotationActionGroup extends ActionGroup<AnnotationAction> {
  AnnotationActionGroup(ActionIdentifier<AnnotationAction> identifier, final KeyedActionResolver<AnnotationModel> resolver, AnnotationStore store, Condition... conditions) {
    this(identifier, resolver, store, acceptAll, conditions);
  }
  
  AnnotationActionGroup(ActionIdentifier<AnnotationAction> identifier, KeyedActionResolver<AnnotationModel> resolver, AnnotationStore store, Filter<AnnotationModel> filter, Condition... conditions) {
    super(identifier, new AnnotationActionResolver(resolver, store, filter), conditions);
  }
  
  /**
   * Static, so it is initialised when the class loads, before the first constructor passes it to
   * the other constructor.
   */
  private static final Filter<AnnotationModel> acceptAll = new Filter<AnnotationModel>() {
    public boolean test(AnnotationModel item) { return true; }
  };
}
