/*
 * Builds the annotation action group. create wires the shared inputs (models, selection, state
 * store, media and display values, API, dispatcher and event bus) into single conditions, then
 * combines them into a few composite gates. It pairs each AnnotationAction key with an action,
 * resolver or specialised action, and guards each one with a list of conditions. The session and
 * every condition are added to one DefaultActionScope, which the group receives. The empty
 * CompositeCondition created first is also passed as the lock provider, so conditions given to
 * evaluate are subscribed to an object that most actions list among their conditions.
 */
package app.annotation.actions;

import com.aurora.mscope.common.ActionScope;
import com.aurora.mscope.common.DefaultActionScope;
import com.aurora.mscope.common.Lock;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.mediaset.MediaSetModel;
import com.aurora.mscope.commonviewer.common.actionng.ValueSource;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;
import com.aurora.mscope.commonviewer.common.basic.imagedisplay.ImageStateCondition;
import com.aurora.mscope.commonviewer.common.basic.imagedisplay.InteractiveImageDisplayContext;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.commonviewer.common.event.FailureNotification;
import com.aurora.mscope.commonviewer.common.view.FileChooserConfig;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationConstants;
import com.aurora.mscope.viewer.component.annotations.AnnotationAction;
import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStateParameter;
import com.aurora.mscope.viewer.component.mediastack.MediaStackAction;

import java.awt.Component;

/**
 * An ActionGroup over AnnotationAction keys that adds only evaluate. Instances come only from
 * create, because the constructor is private.
 */
public class AnnotationActionFactory extends ActionGroup<AnnotationAction>
{

   /**
    * Receives the subscriptions made by evaluate. create passes the shared CompositeCondition
    * here.
    */
   private final LockProvider lockProvider;


   /**
    * Takes the scope that holds every registered condition, then the action sources in the order
    * create lists them.
    */
   private AnnotationActionFactory(ActionScope scope, LockProvider lockProvider, EnumActionSource<AnnotationAction>... sources)
   {
      super(scope, sources);
      this.lockProvider = lockProvider;
   }


   /**
    * Subscribes condition to the lock provider straight away and returns a Lock. Invoking that
    * Lock calls unsubscribe on the subscription object that subscribe returned.
    */
   public Lock evaluate(Condition condition)
   {
      // The receiver of a bound method reference is evaluated when the expression is evaluated, so
      // subscribe runs here and not when the Lock is used. Lock must have a single abstract method
      // that matches unsubscribe.
      return lockProvider.subscribe(condition)::unsubscribe;
   }


   /**
    * Builds the scope, conditions and actions in one pass. The parameters are only stored in the
    * new objects or handed on, except parameterLookup, which is queried once here for the media
    * stack source. parent only feeds the export file chooser.
    */
   public static AnnotationActionFactory create(AnnotationModels annotationModels,
         ObservableValue<AnnotationModel> selection, ValueGetter<Annotation> selectedAnnotation,
         ValueHolder<Annotation> annotationHolder, StateValues<AnnotationStateParameter> stateValues,
         ValueSource<MediaSource> mediaSource, ValueSource<RelativeLocation> relativeLocation,
         ValueSource<Double> angle, ValueGetter<DisplayedSlideDescription> slideDescription,
         ObservableValue<Magnification> magnification, ObservableValue<InteractiveImageDisplayContext.State> displayState,
         ObservableValue<MediaSetModel> mediaSet, ObservableValue<Integer> displayedFrame,
         AnnotationApi api, boolean annotationUpdateEnabled, boolean annotationSaveEnabled,
         String annotationExportUrl, String annotationExportFilename, Dispatcher dispatcher,
         ValueHolder<Boolean> dispatcherEnabled, EventBus eventBus,
         ParameterLookup parameterLookup, ModelFunction<AnnotationModel, Boolean> modelFunction,
         Component parent)
   {

      // One scope owns the session and every condition created below. add hands back the object it
      // was given, so each result can be kept in a local and reused in several condition lists.
      DefaultActionScope scope = new DefaultActionScope();
      // The session follows the selection. Each per-model check below (read-only, kind, predicate,
      // shape type, hidden, frame, magnification) takes this one instance.
      AnnotationSession session = scope.add(new AnnotationSession(selection));
      // A raw ValueSource obtained through the lookup. It is shared by NavigateAction,
      // NavigateResolver and ShowAction.
      ValueSource mediaStack = parameterLookup.lookup(MediaStackAction.h);

      // Created with no members and reused everywhere. It is the lock provider given to the
      // constructor, and it sits in the list of most actions and in every composite gate after it.
      // The aE entry is one that omits it.
      CompositeCondition condition = scope.add(new CompositeCondition());
      // Follows the display state. Every action below is gated by it, either directly or through
      // view, type, generate, reorder or load.
      Condition imageStateCondition = scope.add(new ImageStateCondition(
            displayState));
      // Checks the session itself. Every ObservedAction and ObservedKeyedAction lists it right
      // after selection, while MagnificationAction takes selection without it.
      Condition hasSession = scope.add(new SessionCondition(session));
      // Reads the DRAWING flag from stateValues. It enters the type gate and the ImportAction
      // entry.
      Condition hasStateFlag = scope
            .add(new StateFlagCheck(stateValues));
      // Three checks on the same ALLOWED_ACTIONS entry, one for each allowed action value. Reads
      // sit under view, writes under createUpdateDeleteAllowed and ordering under reorderAllowed.
      Condition readAllowed = scope.add(new AllowedActionCheck(
            AnnotationConstants.AllowedAction.READ_ALLOWED, stateValues));
      // Gates every write. It is part of type, generate and load and of most selection-based
      // entries.
      Condition createUpdateDeleteAllowed = scope.add(new AllowedActionCheck(
            AnnotationConstants.AllowedAction.CREATE_UPDATE_DELETE_ALLOWED, stateValues));
      // Part of the reorder gate, and listed directly by the X and Y keyed actions.
      Condition reorderAllowed = scope.add(new AllowedActionCheck(
            AnnotationConstants.AllowedAction.REORDER_ALLOWED, stateValues));
      // This is the negation of dispatcherEnabled, not the flag itself. SaveAction,
      // AnnotationLoadAction and ImportAction receive the raw holder as a value.
      Condition actionsEnabled = scope.add(new NegatedCondition(
            dispatcherEnabled));
      // Per-model check on the session. It is part of generate and of most selection-based write
      // entries.
      Condition isReadonly = scope.add(new ReadOnlyCheck(session));
      // Listed by paste (ah) and by the frame and duplicate entries an, ao and ap.
      Condition predicateCheck = scope.add(new ModelPredicateCheck(session));
      // Listed only by the SelectModelAction entry (ai).
      Condition shapeTypeCheck = scope.add(new ShapeTypeCheck(session));
      // Listed only by the DuplicateResolver entry (aj). It excludes one more shape code than
      // shapeTypeCheck.
      Condition extendedShapeTypeCheck = scope.add(new ExtendedShapeTypeCheck(session));
      // Tracks whether annotationModels has any models. Both export entries, aC and aD, require
      // it.
      Condition hasModels = scope.add(new ObservedFlagAction(annotationModels));
      // Listed by an, ao and ap, alongside their frame checks.
      Condition isMediaSetEmpty = scope.add(new MediaSetCheck(mediaSet));
      // Listed by most selection-based write entries. The save entry (ab) uses
      // NotKindOrLockedCheck instead.
      Condition isNotKind = scope.add(new NotKindCheck(session));

      // Read gate made of READ allowed, the shared condition and the image state. It omits
      // actionsEnabled, so entries gated only by view never consult dispatcherEnabled.
      Condition view = scope.add(new CompositeCondition(readAllowed, condition, imageStateCondition));
      // type adds the drawing state flag to the write conditions. Only the shape property actions use
      // it.
      Condition type = scope.add(new CompositeCondition(createUpdateDeleteAllowed, hasStateFlag, condition, imageStateCondition, actionsEnabled));
      // Session write gate: the write set plus isReadonly, without the DRAWING flag. The aa and ac
      // entries reach it through this composite.
      Condition generate = scope.add(new CompositeCondition(createUpdateDeleteAllowed, isReadonly, condition, imageStateCondition, actionsEnabled));
      // Ordering gate. Besides X and Y, which spell out the same members, it guards the DRAWING
      // toggle (Q) and RemoveAction (W).
      Condition reorder = scope.add(new CompositeCondition(reorderAllowed, condition, imageStateCondition, actionsEnabled));
      // Write gate for operations on the whole collection. ReadOnlyModelsCheck looks at every
      // model in annotationModels rather than at the session. It is used by aq and ar.
      Condition load = scope.add(new CompositeCondition(createUpdateDeleteAllowed, scope.add(new ReadOnlyModelsCheck(annotationModels)), condition, imageStateCondition, actionsEnabled));

      // Built before the other actions because NavigateAction, NavigateResolver and ShowAction
      // take it as input. It is also passed to the group as the R entry.
      SimpleAction viewerAction = new SimpleAction(AnnotationAction.R,
            new ViewerAction(
                  annotationModels, slideDescription, mediaSource,
                  relativeLocation, angle, modelFunction),
            view
      );
      // One instance serves both Z and aa, so both keys run the same object under different
      // conditions: Z uses an explicit write list and aa uses selection, hasSession and generate.
      NavigateAction navigateAction = new NavigateAction(
            annotationModels,
            viewerAction,
            mediaStack,
            displayedFrame,
            annotationSaveEnabled,
            parameterLookup
      );
      // Shared by the ac entry and the AnnotationActionGroup built for ar.
      ClearAction clearAction = new ClearAction();
      // Used only by the ab entry, whose list adds NotKindOrLockedCheck in place of isNotKind.
      SaveAction saveAction = new SaveAction(
            annotationModels,
            api,
            dispatcherEnabled,
            magnification,
            eventBus,
            dispatcher
      );
      // Shared by the file chooser entry aC and the keyed entry aD. Both require view and
      // hasModels.
      ExportAction exportAction = new ExportAction(
            annotationModels,
            eventBus,
            annotationExportUrl,
            annotationExportFilename
      );

      // condition goes in as the lock provider, and the sources follow. The ShapePropertyAction
      // entries differ only in their leading integer code, and all of them use type. The frame
      // entries an and ao each add a frame check built on displayedFrame. af adds a magnification
      // check, and aF adds a listener check on annotationHolder.
      return new AnnotationActionFactory(
            scope,
            condition,
            viewerAction,
            new SimpleAction(AnnotationAction.Q,
                  new BooleanToggleSetter<>(AnnotationStateParameter.DRAWING, stateValues),
                  reorder),
            new KeyedAction(AnnotationAction.V,
                  new NavigateResolver(annotationModels, viewerAction, mediaStack, displayedFrame, parameterLookup),
                  view),
            new KeyedAction(AnnotationAction.S,
                  new ToggleAction(annotationModels, parameterLookup),
                  view),
            new SimpleAction(AnnotationAction.T,
                  new MoveAction(annotationModels, parameterLookup),
                  view),
            new KeyedAction(AnnotationAction.U,
                  new ShowAction(annotationModels, viewerAction, mediaStack, displayedFrame, annotationSaveEnabled, parameterLookup),
                  view),
            new KeyedAction(AnnotationAction.W,
                  new RemoveAction(annotationModels, api, dispatcher, eventBus),
                  reorder),
            new KeyedAction(AnnotationAction.X,
                  new ReorderAction(annotationModels, api, dispatcher, eventBus),
                  reorderAllowed, condition, imageStateCondition, actionsEnabled),
            new KeyedAction(AnnotationAction.Y,
                  new UpdateAction(annotationModels, api, dispatcher, eventBus),
                  reorderAllowed, condition, imageStateCondition, actionsEnabled),
            new KeyedAction(AnnotationAction.Z,
                  navigateAction,
                  createUpdateDeleteAllowed, condition, imageStateCondition, actionsEnabled),
            new ObservedAction(AnnotationAction.aa,
                  navigateAction,
                  selection, hasSession, generate),
            new ObservedAction(AnnotationAction.ac,
                  clearAction,
                  selection, hasSession, generate, isNotKind),
            new ObservedAction(AnnotationAction.ab,
                  saveAction,
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, scope.add(new NotKindOrLockedCheck(session)), condition, imageStateCondition, actionsEnabled),
            new ObservedKeyedAction(AnnotationAction.ad,
                  new CopyResolver(annotationHolder),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled),
            new ObservedKeyedAction(AnnotationAction.ae,
                  new CutResolver(annotationHolder),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled),
            new ObservedKeyedAction(AnnotationAction.ah,
                  new PasteResolver(annotationHolder),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled, predicateCheck),
            new ObservedKeyedAction(AnnotationAction.ai,
                  new SelectModelAction(),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled, shapeTypeCheck),
            new ObservedKeyedAction(AnnotationAction.aj,
                  new DuplicateResolver(annotationModels),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled, extendedShapeTypeCheck),
            new MagnificationAction(AnnotationAction.af,
                  magnification, slideDescription, selection,
                  createUpdateDeleteAllowed, isReadonly, isNotKind,
                  scope.add(new MagnificationMatchCheck(session, magnification)),
                  condition, imageStateCondition, actionsEnabled),
            new ObservedAction(AnnotationAction.ag,
                  new GroupResolver(),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind,
                  scope.add(new NotHiddenCheck(session)),
                  condition, imageStateCondition, actionsEnabled),
            new ObservedKeyedAction(AnnotationAction.ak,
                  new SplitResolver(annotationModels),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled),
            new ObservedAction(AnnotationAction.al,
                  new LockAction(),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled),
            new ObservedAction(AnnotationAction.am,
                  new UnlockAction(),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled),
            new ObservedAction(AnnotationAction.an,
                  new NextFrameResolver(displayedFrame),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, predicateCheck, isNotKind, condition, imageStateCondition, actionsEnabled, isMediaSetEmpty, scope.add(new LastFrameCheck(session, displayedFrame))),
            new ObservedAction(AnnotationAction.ao,
                  new PreviousFrameResolver(displayedFrame),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, predicateCheck, isNotKind, condition, imageStateCondition, actionsEnabled, isMediaSetEmpty, scope.add(new FirstFrameCheck(session, displayedFrame))),
            new ObservedAction(AnnotationAction.ap,
                  new DuplicateAction(annotationModels),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, predicateCheck, isNotKind, condition, imageStateCondition, actionsEnabled, isMediaSetEmpty),
            new AnnotationLoadAction(AnnotationAction.aq,
                  annotationModels, api, dispatcherEnabled, magnification, eventBus, dispatcher, load),
            new AnnotationActionGroup(AnnotationAction.ar,
                  clearAction, annotationModels, load),
            new ObservedAction(AnnotationAction.as,
                  new ImportAction(annotationModels, api, dispatcherEnabled, eventBus, dispatcher),
                  selection, hasSession, createUpdateDeleteAllowed, hasStateFlag, isReadonly, condition, imageStateCondition, actionsEnabled),
            new SimpleAction(AnnotationAction.at,
                  new ShapePropertyAction(12, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.au,
                  new ShapePropertyAction(10, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.av,
                  new ShapePropertyAction(3, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.aw,
                  new ShapePropertyAction(2, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.ax,
                  new ShapePropertyAction(6, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.ay,
                  new ShapePropertyAction(9, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.az,
                  new ShapePropertyAction(13, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.aA,
                  new ShapePropertyAction(5, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            new SimpleAction(AnnotationAction.aB,
                  new ShapePropertyAction(11, annotationModels, selectedAnnotation, mediaSet, slideDescription, magnification, displayedFrame, stateValues, annotationUpdateEnabled, annotationSaveEnabled, parameterLookup),
                  type),
            /* Export Annotation */
            new CallbackAction<>(AnnotationAction.aC,
                  new FileChooserConfig(
                        Messages.text("view.annotation.export.file_chooser.title"),
                        Messages.text("view.annotation.export.file_chooser.csv_file"),
                        ".csv",
                        parent
                  ),
                  exportAction,
                  new FailureNotification(
                        "annotations",
                        "view.annotation.export.message.failure",
                        eventBus
                  ),
                  view, hasModels),
            new KeyedAction(AnnotationAction.aD,
                  exportAction,
                  view, hasModels),
            new ObservedAction(AnnotationAction.aE,
                  new AnnotationCopyResolver(annotationHolder),
                  selection, hasSession, imageStateCondition, actionsEnabled),
            new ObservedAction(AnnotationAction.aF,
                  new AnnotationTaskFactory(annotationHolder),
                  selection, hasSession, createUpdateDeleteAllowed, isReadonly, isNotKind, condition, imageStateCondition, actionsEnabled, scope.add(new SelectionListenerAction(annotationHolder)))
      );

   }


}
