package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.common.execution.ActionExecutable;
import com.aurora.mscope.common.execution.Executable;
import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.ProcessExecutable;
import com.aurora.mscope.common.execution.ProcessExecutable.State;
import com.aurora.mscope.common.execution.RunnableExecutable;
import com.aurora.mscope.common.execution.Task;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExecutionTest {
    private QueueBackedExecutor pool;
    private final List<Object> results = new CopyOnWriteArrayList<>();

    @AfterEach
    void stop() {
        if (pool != null) pool.destroy();
    }

    private QueueBackedExecutor pool(int n) {
        return pool = new QueueBackedExecutor(n, "test", new BlockingTaskQueue()) {};
    }

    /** Waits until the executable reaches one of the given states. */
    private static CountDownLatch whenIn(ProcessExecutable executable, State... states) {
        CountDownLatch done = new CountDownLatch(1);
        executable.addStateChangeListener((who, to) -> {
            if (List.of(states).contains(to)) done.countDown();
        });
        return done;
    }

    private static void await(CountDownLatch latch) throws InterruptedException {
        assertTrue(latch.await(5, TimeUnit.SECONDS), "timed out");
    }

    private Exception failureOf(ProcessExecutable job) throws InterruptedException {
        AtomicReference<Exception> failure = new AtomicReference<>();
        CountDownLatch failed = new CountDownLatch(1);
        job.addFailureHandler((who, why) -> { failure.set(why); failed.countDown(); });
        pool.dispatch(job);
        await(failed);
        return failure.get();
    }

    private static PriorityProvider<Object, Object> obsoleteFor(Object obsoleteResult) {
        return new PriorityProvider<>() {
            public Executable.Priority priority(Object input) {
                return Executable.Priority.DEFAULT_PRIORITY;
            }

            public Executable.Priority resultPriority(Object r) {
                return r.equals(obsoleteResult) ? Executable.Priority.OBSOLETE : Executable.Priority.DEFAULT_PRIORITY;
            }
        };
    }

    @Test
    void queueBackedPoolRunsEveryDispatchFormAndDiscardsObsolete() throws Exception {
        pool(2);
        CountDownLatch ran = new CountDownLatch(4);
        pool.dispatchRunnable(ran::countDown);
        pool.dispatchAction(in -> { ran.countDown(); return in; }, "x");
        pool.dispatchTask(new Task<Object>() {
            protected void perform() { ran.countDown(); }
        });
        ActionExecutable<String, Integer> job = new ActionExecutable<>(String::length, "four");
        job.addResultReceiver(r -> { results.add(r); ran.countDown(); });
        pool.dispatch(job);
        await(ran);
        assertEquals(List.of(4), results);

        RunnableExecutable obsolete = new RunnableExecutable(() -> results.add("ran")) {
            public Executable.Priority getPriority() { return Executable.Priority.OBSOLETE; }
        };
        CountDownLatch skipped = whenIn(obsolete, State.SKIPPED);
        pool.dispatch(obsolete);
        await(skipped);
        assertEquals(List.of(4), results);
    }

    @Test
    void destroyStopsWorkersAndAbortsQueuedWork() throws Exception {
        NamedExecutor named = new NamedExecutor("named", 1);
        CountDownLatch busy = new CountDownLatch(1);
        named.dispatchRunnable(() -> {
            busy.countDown();
            try {
                new CountDownLatch(1).await();
            } catch (InterruptedException e) {
                results.add("interrupted");
            }
        });
        await(busy);
        RunnableExecutable queued = new RunnableExecutable(() -> results.add("ran"));
        named.submit(queued);
        named.destroy();
        assertEquals(State.CANCELLED, queued.getState());
        assertEquals(List.of("interrupted"), results);
    }

    @Test
    void sharedPoolServesSessionsAndDropsWorkAfterShutdown() throws Exception {
        ThreadExecutor shared = new ThreadExecutor(2, "shared");
        try {
            Executor a = shared.newExecutor();
            Executor b = shared.newExecutor();
            CountDownLatch ran = new CountDownLatch(2);
            a.dispatchRunnable(ran::countDown);
            b.execute(ran::countDown);
            await(ran);

            a.shutdown();
            RunnableExecutable dropped = new RunnableExecutable(() -> results.add("dropped"));
            a.dispatch(dropped);
            RunnableExecutable later = new RunnableExecutable(() -> results.add("b"));
            CountDownLatch done = whenIn(later, State.COMPLETED);
            b.dispatch(later);
            await(done);
            assertEquals(List.of("b"), results);
            assertNull(dropped.getState());
        } finally {
            shared.destroy();
        }
        RunnableExecutable swallowed = new RunnableExecutable(() -> results.add("no-op"));
        Dispatcher.NO_OP.dispatch(swallowed);
        Executor.NO_OP.dispatch(swallowed);
        Executor.NO_OP.dispatchRunnable(() -> results.add("no-op"));
        assertNull(swallowed.getState());
        assertEquals(List.of("b"), results);
    }

    @Test
    void twoPhaseJobHandsHandlerResultAndStatesToTheJob() throws Exception {
        pool(1);
        SimpleExecutable<String, Integer, String> job = new SimpleExecutable<>("abc", String::length, n -> "len " + n, pool);
        job.addResultReceiver(results::add);
        CountDownLatch done = whenIn(job, State.COMPLETED);
        pool.dispatch(job);
        await(done);
        assertEquals(List.of("len 3"), results);

        SimpleExecutable<Object, Object, Object> skipped =
                new SimpleExecutable<>("in", in -> "mid", mid -> "out", pool, obsoleteFor("mid"));
        CountDownLatch skip = whenIn(skipped, State.SKIPPED);
        pool.dispatch(skipped);
        await(skip);

        SimpleExecutable<String, String, String> failing = new SimpleExecutable<>("in", in -> in, in -> {
            throw new IllegalStateException("handler broke");
        }, pool);
        assertEquals("handler broke", failureOf(failing).getMessage());
        assertEquals(State.FAILED, failing.getState());
        assertEquals(List.of("len 3"), results);
    }

    private ChainedExecutable<Object, Object, Object> fanOut(List<?> intermediate, ProcessAction<Object, Object> handler,
            PriorityProvider<Object, Object> priorities) {
        ChainedExecutable<Object, Object, Object> job = new ChainedExecutable<>("in", (in, receiver) -> {
            for (Object r : intermediate) receiver.receive(r);
        }, handler, priorities, pool);
        job.addResultReceiver(results::add);
        return job;
    }

    @SuppressWarnings("unchecked")
    @Test
    void fanOutJobCompletesWhenEveryHandlerHasFinished() throws Exception {
        pool(3);
        ChainedExecutable<Object, Object, Object> job = fanOut(List.of(1, 2, 3), r -> (Integer) r * 10, PriorityProvider.DEFAULT);
        CountDownLatch done = whenIn(job, State.COMPLETED, State.FAILED);
        pool.dispatch(job);
        await(done);
        assertEquals(State.COMPLETED, job.getState());
        assertEquals(List.of(10, 20, 30), results.stream().sorted().toList());
    }

    @Test
    void fanOutJobWithSkippedLastHandlerStillCompletes() throws Exception {
        pool(1);
        ChainedExecutable<Object, Object, Object> job = fanOut(List.of("a", "b"), r -> r + "!", obsoleteFor("b"));
        CountDownLatch done = whenIn(job, State.COMPLETED, State.FAILED);
        pool.dispatch(job);
        await(done);
        assertEquals(State.COMPLETED, job.getState());
        assertEquals(List.of("a!"), results);
    }

    @Test
    void fanOutJobFailsWhenAHandlerFailsOrNoneRan() throws Exception {
        pool(1);
        ChainedExecutable<Object, Object, Object> failing = fanOut(List.of("a"), r -> {
            throw new IllegalStateException("broke");
        }, PriorityProvider.DEFAULT);
        assertEquals("broke", failureOf(failing).getMessage());
        assertEquals(State.FAILED, failing.getState());

        ChainedExecutable<Object, Object, Object> empty = fanOut(List.of(), r -> r, PriorityProvider.DEFAULT);
        empty.execute();
        assertEquals(State.FAILED, empty.getState());
    }

    @Test
    void fanOutJobStaysFailedWhenALaterHandlerSucceeds() throws Exception {
        pool(1);
        ChainedExecutable<Object, Object, Object> job = fanOut(List.of("boom", "alpha"), r -> {
            if (r.equals("boom")) throw new IllegalStateException("boom");
            return r;
        }, PriorityProvider.DEFAULT);
        CountDownLatch handled = new CountDownLatch(1);
        job.addResultReceiver(r -> handled.countDown());
        pool.dispatch(job);
        await(handled);
        assertEquals(State.FAILED, job.getState());
    }

    @Test
    void callableProcessReturnsTheActionResult() throws Exception {
        assertEquals(5, new CallableProcess<String, Integer>(String::length, "hello").call());
    }

    private record Arg(String name) implements DecoderAction {}

    @Test
    void decodeChainGivesFirstNonNullResultAndSkipsThrowingSteps() {
        List<String> tried = new CopyOnWriteArrayList<>();
        Decoder<String, Arg> decoder = arg -> {
            tried.add(arg.name());
            if (arg.name().equals("bad")) throw new IllegalStateException("cannot decode");
            return arg.name().startsWith("img") ? "decoded " + arg.name() : null;
        };
        List<Arg> args = List.of(new Arg("bad"), new Arg("none"), new Arg("img3"), new Arg("img4"));
        String result = new LoggingChain<Object, String, ProcessAction<Object, String>>(
                new ActionIterable<>(decoder, args), null).execute(null);
        assertEquals("decoded img3", result);
        assertEquals(List.of("bad", "none", "img3"), tried);
        assertNull(new LoggingChain<Object, String, ProcessAction<Object, String>>(
                new ActionIterable<>(decoder, List.of(new Arg("none"))), null).execute(null));
    }

    @Test
    void fixedSourcesGiveTheirConstant() {
        FixedValueSource<Object, String> source = new FixedValueSource<>("fixed");
        source.accept("other");
        assertEquals("fixed", source.getValue("any context"));
        assertFalse(source.accepts(() -> "other"));
    }
}
