/*
 * Builds the annotation panel's action group through AnnotationActionFactory.create over plain
 * value holders, an in-memory AnnotationApi and a MessageModel, then reaches every action by key
 * through an ActionRegistry that delegates to the group's action set. Each test drives the holders
 * (selection, allowed actions, actionsEnabled) or runs actions through the registry, then asserts
 * on enablement, listener notifications, the annotation store, the server's order and the last
 * published message. A dispatcher that runs work inline makes every effect visible as soon as the
 * run helper returns, so the assertions need no waiting.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Subscription;
import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.ProcessExecutable;
import com.aurora.mscope.common.execution.Task;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.media.annotation.AnnotationShape;
import com.aurora.mscope.common.mediaset.MediaSetModel;
import com.aurora.mscope.common.util.Lists;
import com.aurora.mscope.commonviewer.common.actionng.NamedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedAction;
import com.aurora.mscope.commonviewer.common.actionng.ValueSource;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;
import com.aurora.mscope.commonviewer.common.basic.imagedisplay.InteractiveImageDisplayContext.State;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.commonviewer.common.event.Message;
import com.aurora.mscope.commonviewer.common.event.MessageModel;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationConstants.AllowedAction;
import com.aurora.mscope.viewer.component.annotations.AnnotationAction;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStateParameter;
import com.aurora.mscope.viewer.component.annotations.model.OrderedAnnotationModel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.aurora.mscope.viewer.component.annotations.AnnotationAction.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The annotation panel's action group, built by AnnotationActionFactory.create and fronted by an
 * ActionRegistry, over the in-memory annotation server.
 */
class AnnotationActionTest {
    /**
     * Action keys whose enablement assertEdits checks together; they all follow the same
     * selection, read-only and actionsEnabled gating.
     */
    static final AnnotationAction[] EDITS = {ac, ad, ae, ak, al, am, ap};
    final AnnotationModels models = new AnnotationModels(MediaSource.NO_OP);
    final ValueHolder<AnnotationModel> selection = new ValueHolder<>(null);
    final ValueHolder<Annotation> clipboard = new ValueHolder<>(null);
    final StateValues<AnnotationStateParameter> state =
            new StateValues<>(new ModelParameterSet<>(AnnotationStateParameter.DRAWING, AnnotationStateParameter.ALLOWED_ACTIONS));
    final ValueHolder<Boolean> actionsEnabled = new ValueHolder<>(true);
    final MessageModel messages = new MessageModel();
    final AnnotationApi api = new AnnotationApi();
    /**
     * The three fixture models in their starting order, kept apart from the store so that
     * assertions can compare the store's current order against it.
     */
    final List<OrderedAnnotationModel> m = new ArrayList<>();
    final AnnotationActionFactory group;
    final ActionRegistry<AnnotationAction> registry;

    /**
     * Fills the store with three editable annotations (shape type 2, frames 0 to 4, magnification
     * -1), grants every allowed action, wires the factory to inline dispatch, and points the
     * registry at the resulting action set.
     */
    AnnotationActionTest() {
        for (int i = 0; i < 3; i++)
            m.add(new OrderedAnnotationModel(new Annotation(new AnnotationShape(2), 0, 4, -1, false)));
        // Passes a copy, so m itself is never the list handed to the store and keeps the original
        // order that later assertEquals(m, ...) calls rely on.
        models.setAnnotations(new ArrayList<>(m));
        // Grants every AllowedAction up front, so each test starts fully permitted and only
        // removes the right it wants to test.
        state.apply(u -> { for (AllowedAction a : AllowedAction.values()) u.add(AnnotationStateParameter.ALLOWED_ACTIONS, a); });
        ValueSource<Object> none = new ValueSource<>() { public Object getValue() { return null; } };
        // dispatch and dispatchRunnable run their work on the calling thread and dispatch swallows
        // any exception, so failing server calls can only show up through the published messages;
        // tasks and process actions are dropped.
        Dispatcher direct = new Dispatcher() {
            public void dispatch(ProcessExecutable p) { try { p.execute(); } catch (Exception handled) { } }
            public <R> void dispatchTask(Task<R> t) { }
            public <I, R> void dispatchAction(ProcessAction<I, R> a, I input) { }
            public void dispatchRunnable(Runnable r) { r.run(); }
        };
        // The magnification level 2 passed here is what the save test later reads back from the
        // server as getRelMagIdx.
        group = AnnotationActionFactory.create(models, selection, () -> null, clipboard, state,
                (ValueSource) none, (ValueSource) none, (ValueSource) none, () -> DisplayedSlideDescription.NONE,
                new ValueHolder<>(new Magnification(new Magnification.Level(2))), new ValueHolder<>(State.READY),
                new ValueHolder<MediaSetModel>(() -> 1), new ValueHolder<>(0), api, true, true, "", "", direct,
                actionsEnabled, new EventBus(messages), a -> none, model -> true, null);
        registry = new ActionRegistry<>(null);
        registry.setDelegate(group.asActionSet());
    }

    NamedAction action(AnnotationAction a) {
        return registry.getKeyedAction(a);
    }

    @SuppressWarnings("unchecked")
    <T> void run(AnnotationAction a, T value) {
        // A lambda is enough for the key because the registry is only asked for the action behind
        // a; the cast to TypedAction matches the value type the caller passes.
        ValuedActionKey<T, AnnotationAction> key = () -> a;
        ((TypedAction<T>) registry.getValuedAction(key)).execute(value, "panel");
    }

    void run(AnnotationAction a) {
        action(a).execute("panel");
    }

    /**
     * The failure message names the action, so a mismatch points straight at the key that broke.
     */
    void assertEdits(boolean enabled) {
        for (AnnotationAction a : EDITS) assertEquals(enabled, action(a).isEnabled(), a.name());
    }

    /**
     * Counts listener callbacks only; tests assert a count above zero rather than an exact number,
     * so repeated notifications for one change still pass.
     */
    AtomicInteger heard(AnnotationAction a) {
        AtomicInteger count = new AtomicInteger();
        action(a).addListener(owner -> count.incrementAndGet());
        return count;
    }

    /**
     * Ids in the store's iteration order, used to compare local order with the server's order.
     */
    List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (AnnotationModel model : models) ids.add(model.getAnnotation().getId());
        return ids;
    }

    @Test
    void editingActionsFollowSelectionReadOnlyAndActionsEnabled() {
        // With nothing selected every edit starts disabled; selecting m1 must enable them and
        // notify listeners of al.
        assertEdits(false);
        AtomicInteger heard = heard(al);
        selection.set(m.get(1));
        assertEdits(true);
        assertTrue(heard.get() > 0);

        // A selected annotation built with its last constructor flag true disables every edit,
        // even though all rights are granted.
        selection.set(new OrderedAnnotationModel(new Annotation(new AnnotationShape(2), 0, 4, 1, true)));
        assertEdits(false);
        selection.set(m.get(1));
        heard.set(0);
        // Turning actionsEnabled off must disable the edits and notify listeners again even while
        // the selection stays valid; turning it back on restores them.
        actionsEnabled.set(false);
        assertEdits(false);
        assertTrue(heard.get() > 0);
        actionsEnabled.set(true);
        assertEdits(true);
    }

    @Test
    void refusedRightDisablesItsActions() {
        selection.set(m.get(0));
        AtomicInteger heard = heard(ad);
        // Removing CREATE_UPDATE_DELETE_ALLOWED disables the edits but leaves X enabled; X only
        // goes off once REORDER_ALLOWED is removed as well.
        state.apply(u -> u.remove(AnnotationStateParameter.ALLOWED_ACTIONS, AllowedAction.CREATE_UPDATE_DELETE_ALLOWED));
        assertEdits(false);
        assertTrue(heard.get() > 0);
        assertTrue(action(X).isEnabled());
        state.apply(u -> u.remove(AnnotationStateParameter.ALLOWED_ACTIONS, AllowedAction.REORDER_ALLOWED));
        assertFalse(action(X).isEnabled());
        // Running X while it is disabled must leave the store exactly as m.
        run(X, m.get(1));
        assertEquals(m, Lists.toList(models));
    }

    @Test
    void evaluateLocksTheGroupUntilReleased() {
        selection.set(m.get(0));
        AtomicInteger heard = heard(ad);
        // The condition passed to evaluate locks the whole group: edits and X go off until the
        // returned Subscription is released, and listeners hear both the lock and the release.
        Subscription lock = group.evaluate(new ConstantCondition(true));
        assertEdits(false);
        assertFalse(action(X).isEnabled());
        assertTrue(heard.getAndSet(0) > 0);
        lock.unsubscribe();
        assertEdits(true);
        assertTrue(action(X).isEnabled());
        assertTrue(heard.get() > 0);
    }

    @Test
    void moveReordersTheStoreAndSendsTheOrderToTheServer() throws Exception {
        // Stores all three annotations on the server first, so the server-side order can be
        // checked against the store.
        api.save(MediaSource.NO_OP, List.of(m.get(0).getAnnotation(), m.get(1).getAnnotation(), m.get(2).getAnnotation()));
        // Running X on m1 must leave the store as m1, m0, m2, mark m1 reordered, send that same
        // order to the server, and publish an INFO message ending in "moved.".
        run(X, m.get(1));
        assertEquals(List.of(m.get(1), m.get(0), m.get(2)), Lists.toList(models));
        assertTrue(m.get(1).isReordered());
        assertEquals(ids(), api.getOrder(MediaSource.NO_OP));
        assertEquals(Message.Type.INFO, messages.getMessage().getType());
        assertTrue(messages.getMessage().getText().endsWith("moved."));
    }

    @Test
    void failingServerCallsPublishErrors() throws Exception {
        // Only m0 is on the server, so the server call fails; the store is still expected as m1,
        // m0, m2, and the failure is published as an ERROR message instead.
        api.save(MediaSource.NO_OP, List.of(m.get(0).getAnnotation()));
        run(Y, m.get(0));
        assertEquals(List.of(m.get(1), m.get(0), m.get(2)), Lists.toList(models));
        assertEquals(Message.Type.ERROR, messages.getMessage().getType());
        assertTrue(messages.getMessage().getText().startsWith("Could not move annotation"));

        // With every server call failing, ab must publish the save error and still leave
        // actionsEnabled and ab itself enabled, so a failed call does not lock the group.
        api.setFailing(true);
        selection.set(m.get(0));
        run(al);
        run(ab);
        assertEquals("Could not save the annotations.", messages.getMessage().getText());
        assertTrue(actionsEnabled.get());
        assertTrue(action(ab).isEnabled());
    }

    @Test
    void editingActionsChangeTheModels() {
        selection.set(m.get(0));
        // aE must put the selected model's own Annotation instance on the clipboard; aF must then
        // give m2 that same instance.
        run(aE);
        assertSame(m.get(0).getAnnotation(), clipboard.get());
        selection.set(m.get(2));
        run(aF);
        assertSame(m.get(0).getAnnotation(), m.get(2).getAnnotation());

        selection.set(m.get(1));
        // al locks the selected model and am unlocks it.
        run(al);
        assertTrue(m.get(1).isLocked());
        run(am);
        assertFalse(m.get(1).isLocked());

        // ap must insert a fourth model at index 2 with a fresh id and an equal shape.
        run(ap);
        List<AnnotationModel> now = Lists.toList(models);
        assertEquals(4, now.size());
        assertNotEquals(m.get(1).getAnnotation().getId(), now.get(2).getAnnotation().getId());
        assertEquals(m.get(1).getAnnotation().getShape(), now.get(2).getAnnotation().getShape());

        // ag starts disabled and becomes usable only after running S on m1; afterwards m1 must be
        // a group.
        assertFalse(action(ag).isEnabled());
        run(S, m.get(1));
        run(ag);
        assertTrue(AnnotationUtils.isGroup(m.get(1)));

        selection.set(m.get(0));
        // ac removes the selected model, ar empties the store, and an empty store disables aD.
        run(ac);
        assertFalse(Lists.toList(models).contains(m.get(0)));
        run(ar);
        assertFalse(models.hasModels());
        assertFalse(action(aD).isEnabled());
    }

    @Test
    void saveLoadAndImportRoundTripThroughTheServer() throws Exception {
        List<Integer> saved = ids();
        selection.set(m.get(0));
        // ab starts disabled and is run only after al; the save must publish "Annotations saved."
        // and send the store's id order to the server.
        assertFalse(action(ab).isEnabled());
        run(al);
        run(ab);
        assertEquals("Annotations saved.", messages.getMessage().getText());
        assertEquals(saved, api.getOrder(MediaSource.NO_OP));
        assertEquals(2, api.load(MediaSource.NO_OP).get(0).getRelMagIdx());

        // aq starts disabled; after am and ar have emptied the store it must bring back the saved
        // ids in their saved order.
        assertFalse(action(aq).isEnabled());
        run(am);
        run(ar);
        assertFalse(models.hasModels());
        run(aq);
        assertEquals(saved, ids());
        assertEquals("Annotations loaded.", messages.getMessage().getText());

        AnnotationModel first = models.iterator().next();
        selection.set(first);
        // After ac removes the first model, running as must give the order saved[1], saved[2],
        // saved[0], and actionsEnabled must still be true.
        run(ac);
        run(as);
        assertEquals(List.of(saved.get(1), saved.get(2), saved.get(0)), ids());
        assertTrue(actionsEnabled.get());
    }

    @Test
    void exportWritesCsvToTheChosenFile(@TempDir Path dir) throws Exception {
        File file = dir.resolve("out.csv").toFile();
        // Expects a quoted header and then one row per model, so three models give four lines;
        // shape type 2 is written as "Rectangle" with frames 0 and 4 and magnification -1.
        run(aD, file);
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals("\"Id\",\"Type\",\"First frame\",\"Last frame\",\"Magnification\"", lines.get(0));
        assertEquals(m.get(0).getAnnotation().getId() + ",\"Rectangle\",0,4,-1", lines.get(1));
        assertEquals(4, lines.size());
    }
}
