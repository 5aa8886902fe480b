package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.TextPosition;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens for item selection changes. While the control flag is set, a selected text position
 * is applied to the current annotation.
 *
 */
public class AnnotationStateListener implements ItemListener {
  private final ValueHolder<AnnotationModel> modelSource;
  private final ValueHolder<Boolean> flagSource;

  /**
   * Constructs a new annotation state listener with the value holder for the current annotation and a flag indicating changes in the current annotation are handled 
   *
   * @param modelSource  the value holder of the current annotation
   * @param flagSource   the flag
   */
  public AnnotationStateListener(ValueHolder<AnnotationModel> modelSource, ValueHolder<Boolean> flagSource) {
    this.modelSource = modelSource;
    this.flagSource = flagSource;
  }
  
  /**
   * Processes a selection change and updates the current annotation with the selected text position
   */
  public void itemStateChanged(ItemEvent event) {
    // Unboxing a null flag throws NullPointerException, so the holder must always contain a value.
    if(flagSource.get().booleanValue()) {
      AnnotationModel model = modelSource.get();
      
      if(model == null)
        return;
      
      // A selection change also fires DESELECTED for the old item. Only SELECTED is handled, so
      // the old position never overwrites the new one.
      if(event.getStateChange() == ItemEvent.SELECTED) {
        Object item = event.getItem();
        if(item instanceof TextPosition) {
          // Items that are not a TextPosition are ignored. The model stores the persistence value,
          // not the item itself.
          model.setTextPosition(((TextPosition) item).getPersistenceValue());
        }
      }
    }
  }

}
