/*
 * Tests the gating conditions on their own, the text-position listener, and the table-cell
 * formatters. Each condition is built over plain value holders, a StateValues store, an
 * AnnotationSession or an AnnotationModels store; the test changes those sources and asks the
 * condition about key X through the blocks helper, counting change notifications with heard. The
 * last test feeds ItemEvents straight into AnnotationStateListener and calls each formatter with
 * sample values.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Subscription;
import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.media.annotation.AnnotationShape;
import com.aurora.mscope.common.media.annotation.PolyPointShape;
import com.aurora.mscope.common.media.annotation.TextPosition;
import com.aurora.mscope.common.mediaset.MediaSetModel;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationConstants.AllowedAction;
import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStateParameter;
import org.junit.jupiter.api.Test;

import java.awt.event.ItemEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JComboBox;

import static com.aurora.mscope.viewer.component.annotations.AnnotationAction.X;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The gating conditions on their own, and the panel's text-position listener and cell formatters.
 */
class AnnotationConditionTest {
    /**
     * Returns accepts(X, "panel") unchanged; every assertion below treats true as the condition
     * blocking X.
     */
    static boolean blocks(Condition c) {
        return c.accepts(X, "panel");
    }

    /**
     * Counts change notifications, so tests can assert exactly how many times a condition told its
     * listeners.
     */
    static AtomicInteger heard(Condition c) {
        AtomicInteger count = new AtomicInteger();
        c.addListener(x -> count.incrementAndGet());
        return count;
    }

    static AnnotationModel model(int type, int first, int last, int mag, boolean readonly) {
        return new AnnotationModel(new Annotation(new AnnotationShape(type), first, last, mag, readonly));
    }

    @Test
    void compositeBlocksWhenAnyChildDoesAndFollowsItsSubscriptions() {
        ValueHolder<Boolean> flag = new ValueHolder<>(false);
        CompositeCondition composite = new CompositeCondition(new TrueCondition(flag), new ConstantCondition(false));
        NegatedCondition whileFalse = new NegatedCondition(flag);
        AtomicInteger heard = heard(composite);
        assertFalse(blocks(composite));
        assertTrue(blocks(whileFalse));
        flag.set(true);
        assertTrue(blocks(composite));
        assertFalse(blocks(whileFalse));
        assertEquals(1, heard.get());

        flag.set(false);
        // A condition subscribed into the composite blocks it until released; flag false,
        // subscribe and unsubscribe each notify, bringing the count to exactly 4.
        Subscription lock = composite.subscribe(new ConstantCondition(true));
        assertTrue(blocks(composite));
        lock.unsubscribe();
        assertFalse(blocks(composite));
        assertEquals(4, heard.get());
        // A composite with no children never blocks.
        assertFalse(blocks(new CompositeCondition()));
    }

    @Test
    void stateChecksFollowTheStateStore() {
        StateValues<AnnotationStateParameter> state =
                new StateValues<>(new ModelParameterSet<>(AnnotationStateParameter.DRAWING, AnnotationStateParameter.ALLOWED_ACTIONS));
        AllowedActionCheck read = new AllowedActionCheck(AllowedAction.READ_ALLOWED, state);
        StateFlagCheck drawing = new StateFlagCheck(state);
        CompositeCondition both = new CompositeCondition(read, drawing);
        AtomicInteger heard = heard(read);
        // The read check blocks until READ_ALLOWED is added to the store, and it notifies once for
        // that change.
        assertTrue(blocks(read));
        state.apply(u -> u.add(AnnotationStateParameter.ALLOWED_ACTIONS, AllowedAction.READ_ALLOWED));
        assertFalse(blocks(read));
        assertEquals(1, heard.get());
        assertFalse(blocks(drawing));

        // DRAWING set to true blocks the drawing check, and the read check does not notify for a
        // change to DRAWING.
        state.apply(u -> u.set(AnnotationStateParameter.DRAWING, true));
        assertTrue(blocks(drawing));
        assertEquals(1, heard.get());
        state.apply(u -> u.set(AnnotationStateParameter.DRAWING, false));
        assertFalse(blocks(both));
        // Disabling the whole state store makes the read check block and the composite report
        // itself disabled and blocking.
        state.setDisabled(true);
        assertTrue(blocks(read));
        assertFalse(both.isEnabled());
        assertTrue(blocks(both));
    }

    @Test
    void selectionChecksJudgeTheSelectedModel() {
        ValueHolder<AnnotationModel> selection = new ValueHolder<>(null);
        ValueHolder<Integer> frame = new ValueHolder<>(3);
        ValueHolder<Magnification> magnification = new ValueHolder<>(new Magnification(new Magnification.Level(1)));
        AnnotationSession session = new AnnotationSession(selection);
        Condition noSelection = new SessionCondition(session), readOnly = new ReadOnlyCheck(session),
                shape = new ShapeTypeCheck(session), last = new LastFrameCheck(session, frame),
                first = new FirstFrameCheck(session, frame), sameMagnification = new MagnificationMatchCheck(session, magnification);
        List<Condition> all = List.of(noSelection, readOnly, shape, last, first, sameMagnification);
        // With nothing selected, all six selection checks block.
        for (Condition c : all) assertTrue(blocks(c), c.toString());

        // A rectangle on frames 2 to 4 with the current frame at 3 passes every check; the
        // read-only check notifies once for the new selection.
        AnnotationModel rectangle = model(2, 2, 4, 2, false);
        AtomicInteger heard = heard(readOnly);
        selection.set(rectangle);
        for (Condition c : all) assertFalse(blocks(c), c.toString());
        assertEquals(1, heard.get());

        // Frame 5 is past last frame 4, so the last-frame check blocks; frame 1 is before first
        // frame 2, so the first-frame check blocks while the last-frame check passes.
        frame.set(5);
        assertTrue(blocks(last));
        frame.set(1);
        assertTrue(blocks(first));
        assertFalse(blocks(last));
        magnification.set(new Magnification(new Magnification.Level(2)));
        assertTrue(blocks(sameMagnification));
        // A read-only model of type 9 with frames -1 blocks the read-only and shape checks, while
        // the first-frame check passes at frame 1.
        selection.set(model(9, -1, -1, 0, true));
        assertTrue(blocks(readOnly));
        assertTrue(blocks(shape));
        assertFalse(blocks(first));
    }

    @Test
    void storeMediaSetAndClipboardChecks() {
        AnnotationModels models = new AnnotationModels(MediaSource.NO_OP);
        ValueHolder<MediaSetModel> mediaSet = new ValueHolder<>(() -> 0);
        ValueHolder<Annotation> clipboard = new ValueHolder<>(null);
        // An empty store, a media set model returning 0 and a null clipboard each block their
        // check; the locked-model check does not block an empty store.
        Condition noModels = new ObservedFlagAction(models), lockedModel = new ReadOnlyModelsCheck(models),
                emptySet = new MediaSetCheck(mediaSet), emptyClipboard = new SelectionListenerAction(clipboard);
        for (Condition c : List.of(noModels, emptySet, emptyClipboard)) assertTrue(blocks(c), c.toString());
        assertFalse(blocks(lockedModel));

        AnnotationModel model = model(2, 0, 0, 0, false);
        AtomicInteger heard = heard(noModels);
        // Filling all three sources clears every block, and the store check notifies exactly once.
        models.setAnnotations(List.of(model));
        mediaSet.set(() -> 2);
        clipboard.set(model.getAnnotation());
        for (Condition c : List.of(noModels, emptySet, emptyClipboard)) assertFalse(blocks(c), c.toString());
        assertEquals(1, heard.get());
        // Locking the model blocks the locked-model check, while a model only built read-only does
        // not.
        model.setLocked(true);
        assertTrue(blocks(lockedModel));
        models.setAnnotations(List.of(model(2, 0, 0, 0, true)));
        assertFalse(blocks(lockedModel));
    }

    @Test
    void textPositionComboAndCellFormatters() {
        AnnotationModel model = model(2, 0, 0, 0, false);
        ValueHolder<Boolean> handled = new ValueHolder<>(false);
        // With handled still false a SELECTED event leaves the text position at 0; once handled is
        // true the DESELECTED event is ignored and the SELECTED one stores BOTTOM's persistence
        // value.
        AnnotationStateListener listener = new AnnotationStateListener(new ValueHolder<>(model), handled);
        JComboBox<TextPosition> combo = new JComboBox<>(TextPosition.values());
        listener.itemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, TextPosition.RIGHT, ItemEvent.SELECTED));
        assertEquals(0, model.getTextPosition());
        handled.set(true);
        listener.itemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, TextPosition.LEFT, ItemEvent.DESELECTED));
        listener.itemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, TextPosition.BOTTOM, ItemEvent.SELECTED));
        assertEquals(TextPosition.BOTTOM.getPersistenceValue(), model.getTextPosition());

        // Type 9 maps to a resource key and an unmapped type to an empty string.
        assertEquals("view.annotation.type.polyline", new AnnotationTypeLabelFormatter().format(9));
        assertEquals("", new AnnotationTypeLabelFormatter().format(7));
        // The alpha byte is dropped, so 0x80FF0000 prints as "#FF0000".
        assertEquals("#FF0000", new HexColorFormatter().format(0x80FF0000));
        assertEquals("2", new PointCountFormatter().format(new PolyPointShape(6, List.of(new IntPoint(0, 0), new IntPoint(1, 1)))));
        // Plain shapes give an empty point count, and zero gives an empty string for the positive
        // double formatter.
        assertEquals("", new PointCountFormatter().format(new AnnotationShape(2)));
        assertEquals("1.5", new PositiveDoubleFormatter().format(1.5));
        assertEquals("", new PositiveDoubleFormatter().format(0.0));
    }
}
