/*
 * Turns an annotation model into an executable move action. When run, the action announces the
 * move on the "annotations" channel and asks the subclass through canMove whether the move can be
 * made. On success it wraps an AnnotationMoveCommand carrying the store's annotation order in an
 * Execution and hands it to the dispatcher; otherwise it announces failure at once.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Execution;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;

abstract class AbstractAnnotationMove<T> implements KeyedActionResolver<T> {
  private final AnnotationStore store;
  private final AnnotationApi api;
  private final Dispatcher executor;
  private final EventBus eventBus;
  
  protected AbstractAnnotationMove(AnnotationStore store, AnnotationApi api, Dispatcher executor, EventBus eventBus) {
    this.store = store;
    this.api = api;
    this.executor = executor;
    this.eventBus = eventBus;
  }
  
  public final ExecutableAction resolve(final T model, final String key) {
    return new ExecutableAction() {
      public void execute() throws Exception {
        // Generate text from model.
        String name = describe(model);
        
        // Tell the user that we are moving the annotation.
        eventBus.publish("annotations", Messages.format("view.annotation.move.moving", name));
        
        // Move the annotation.
        if(canMove(model)) {
          // canMove runs before the order is read here, so a subclass that rewrites the store's
          // order inside canMove, as ListAnnotationMove does, has that new order sent. The success
          // text is formatted now and is published by the command only after the server call.
          AnnotationMoveCommand move = new AnnotationMoveCommand(
              AnnotationUtils.getOrder(store),
              store.getSource(),
              api,
              eventBus,
              Messages.format("view.annotation.move.success", name));
          
          Execution command = new Execution(move);
          command.addFailureHandler(new FailureNotice(
              "annotations",
              Messages.format("view.annotation.move.failure", name),
              eventBus));
          executor.dispatch(command);
        } else {
          // A refused move sends nothing to the server.
          eventBus.publish("annotations", Messages.format("view.annotation.move.failure", name));
        }
      }
    };
  }
  
  protected abstract boolean canMove(T model);
  
  protected abstract String describe(T model);
  
  protected AnnotationStore getStore() { return store; }
}
