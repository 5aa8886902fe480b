/*
 * Implements canMove for list ordering. A group annotation moves its whole group through
 * canMoveGroup on the store's list of groups, and any other annotation moves through canMoveItem
 * on a flat list. Subclasses must rearrange the list they are given in place, because that same
 * list, or the groups flattened, is what gets written back to the store when they return true.
 */
package app.annotation.actions;

import com.aurora.mscope.common.util.Lists;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;
import com.aurora.mscope.viewer.component.annotations.model.OrderedAnnotationModel;

import java.util.LinkedList;
import java.util.List;

abstract class ListAnnotationMove extends AbstractAnnotationMove<AnnotationModel> {
  protected ListAnnotationMove(AnnotationStore store, AnnotationApi api, Dispatcher executor, EventBus eventBus) {
    super(store, api, executor, eventBus);
  }
  
  @Override
  protected final boolean canMove(AnnotationModel annotation) {
    // Get annotation store.
    AnnotationStore store = getStore();
    
    // Determine which move function to call depending on the type of annotation.
    if(AnnotationUtils.isGroup(annotation)) {
      List<List<AnnotationModel>> groups = AnnotationUtils.getGroups(store);
      
      // Get group index.
      int groupIndex = -1;
      int index = 0;
      // A group is matched by the identity of its first member. With groups [[A, a1], [B], [C]]
      // and annotation B, the loop stops at index 1. Empty groups still count toward the index.
      for(List<AnnotationModel> group : groups) {
        if(!group.isEmpty() && group.get(0) == annotation) {
          groupIndex = index;
          break;
        }
        
        index += 1;
      }
      
      // Move the annotation.
      if(groupIndex >= 0 && canMoveGroup(groups, groupIndex)) {
        List<AnnotationModel> annotations = new LinkedList<AnnotationModel>();
        // Flattening keeps group order, so if canMoveGroup swapped groups 1 and 2 above, the
        // stored order becomes A, a1, C, B.
        for(List<AnnotationModel> group : groups) annotations.addAll(group);
        
        // Store the new order.
        store.setAnnotations(annotations);
        
        return true;
      } else {
        return false;
      }
    } else {
      // Get annotations.
      List<AnnotationModel> annotations = Lists.toList(store);
      
      // Get annotation index.
      int annotationIndex = annotations.indexOf(annotation);
      
      // Move the annotation.
      if(annotationIndex >= 0 && canMoveItem(annotations, annotationIndex)) {
        // Store the new order.
        store.setAnnotations(annotations);
        
        // Flag the stored model of the moved annotation.
        AnnotationModel storedAnnotation = store.lookup(annotation);
        // Only item moves set the reordered flag; group moves leave it as it was.
        if(storedAnnotation != null && storedAnnotation instanceof OrderedAnnotationModel) {
          ((OrderedAnnotationModel) storedAnnotation).setReordered(true);
        }
        
        return true;
      } else {
        return false;
      }
    }
  }
  
  @Override
  protected String describe(AnnotationModel annotation) {
    return AnnotationUtils.label(annotation);
  }
  
  protected abstract boolean canMoveGroup(List<List<AnnotationModel>> groups, int index);
  
  /**
   * The index comes from indexOf, so it is the first position whose element equals the annotation,
   * unlike the identity match used for groups.
   */
  protected abstract boolean canMoveItem(List<AnnotationModel> annotations, int index);
}
