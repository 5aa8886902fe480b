/*
 * A task that sends an ordered list of annotation ids for a media source to the annotation API,
 * then publishes a message.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Task;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;

class AnnotationMoveCommand extends Task {
  private final Iterable<Integer> ids;
  private final MediaSource source;
  private final AnnotationApi api;
  private final EventBus eventBus;
  private final String message;
  
  AnnotationMoveCommand(Iterable<Integer> ids, MediaSource source, AnnotationApi api, EventBus eventBus, String message) {
    this.ids = ids;
    this.source = source;
    this.api = api;
    this.eventBus = eventBus;
    this.message = message;
  }
  
  @Override
  protected void perform() throws Exception {
    api.order(source, ids);
    // Reached only if the API call returns normally, so a thrown exception skips the success
    // message.
    eventBus.publish("annotations", message);
  }
}
