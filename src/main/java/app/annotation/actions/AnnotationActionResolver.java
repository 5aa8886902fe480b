/*
 * Adapts a resolver for single annotations into a key-only resolver whose action, when executed,
 * walks the store and runs the resolved action for each annotation the filter accepts.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;

class AnnotationActionResolver implements ActionResolver {
  private final KeyedActionResolver<AnnotationModel> resolver;
  private final AnnotationStore store;
  private final Filter<AnnotationModel> filter;
  
  AnnotationActionResolver(KeyedActionResolver<AnnotationModel> resolver, AnnotationStore store, Filter<AnnotationModel> filter) {
    this.resolver = resolver;
    this.store = store;
    this.filter = filter;
  }
  
  public ExecutableAction resolve(final String key) {
    return new ExecutableAction() {
      public void execute() throws Exception {
        // The store is read when the action runs, not at resolve time. An exception from one
        // annotation's action stops the loop for the rest.
        for(AnnotationModel annotation : store) {
          if(filter.test(annotation))
            resolver.resolve(annotation, key).execute();
        }
      }
    };
  }
}
