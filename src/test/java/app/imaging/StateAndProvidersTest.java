/*
 * Checks state and plumbing behaviours of TypedDelegate. A state that only rises in level and
 * stays closed. A completer that accepts one result. An observer holder that forwards events in
 * order. A provider builder whose variants share some cached components. Each test builds its own
 * delegate, so no state carries between tests.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import completion.FutureResult;
import components.ComponentHolder;
import futures.CompleterImpl;
import handles.ResourceHandle;
import observers.ObserverHolder;
import observing.ResultObserver;
import providers.Providers;
import states.ClosedState;
import states.IdleState;
import states.State;
import states.ThresholdState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StateAndProvidersTest {
    @Test
    public void stateRisesAndStaysClosed() {
        // Starts idle. A level-1 update after level 2 is ignored and a level-3 update is taken, so
        // the level only rises. Once closed, later updates leave the closed instance in place. A
        // null update throws NullPointerException.
        TypedDelegate delegate = new TypedDelegate(21);
        assertSame(IdleState.INSTANCE, delegate.getState());
        delegate.updateState(new ThresholdState(2));
        delegate.updateState(new ThresholdState(1));
        assertEquals(2, delegate.getState().level);
        delegate.updateState(new ThresholdState(3));
        assertEquals(3, delegate.getState().level);
        State closed = new ClosedState();
        delegate.updateState(closed);
        delegate.updateState(new ThresholdState(9));
        assertSame(closed, delegate.getState());
        assertThrows(NullPointerException.class, () -> delegate.updateState(null));
    }

    @Test
    public void completerIsSetOnce() {
        // The first setResult stores the result in the completer and returns a string built from
        // the completer's toString. A second call throws IllegalStateException with the exact
        // message below.
        CompleterImpl completer = new CompleterImpl();
        TypedDelegate delegate = new TypedDelegate(0, completer);
        FutureResult result = new FutureResult();
        assertEquals("FutureChain[" + completer + "]", delegate.setResult(result));
        assertSame(result, completer.completer);
        assertEquals("The result can only set once!", assertThrows(IllegalStateException.class, () -> delegate.setResult(result)).getMessage());
    }

    @Test
    public void observerPassesEventsDownstream() {
        List<Object> events = new ArrayList<>();
        // The observer records each success value, error and cancel in arrival order; subscribe
        // records nothing, because the holder keeps the handle itself.
        ObserverHolder holder = new ObserverHolder(new ResultObserver() {
            public void subscribe(ResourceHandle handle) {
            }

            public void onSuccess(Object result) {
                events.add(result);
            }

            public void onError(Throwable error) {
                events.add(error);
            }

            public void cancel() {
                events.add("cancel");
            }
        });
        // The delegate passes subscribe, success, error and cancel through to the holder's
        // observer in the order they are called.
        TypedDelegate delegate = new TypedDelegate(0, holder);
        ResourceHandle handle = new ResourceHandle();
        delegate.subscribe(handle);
        Exception error = new Exception();
        delegate.onSuccess("value");
        delegate.onError(error);
        delegate.cancel();
        assertSame(handle, holder.handle);
        assertEquals(List.of("value", error, "cancel"), events);
    }

    @Test
    public void variantsShareCachedInstances() {
        // Each variant list has its variant number at index 0. Indexes 1 and 2 are the same
        // objects in both variants but differ from each other, while index 3 differs per variant.
        // Repeated get calls on a variant return the same list. A null holder makes the build
        // throw IllegalStateException naming ComponentHolder.
        Providers providers = new TypedDelegate(0, new ComponentHolder(Object::new, Object::new, Object::new)).buildResultProvider();
        List<?> zero = (List<?>) providers.variantZero.get();
        List<?> three = (List<?>) providers.variantThree.get();
        assertSame(zero, providers.variantZero.get());
        assertEquals(0, zero.get(0));
        assertEquals(3, three.get(0));
        assertSame(zero.get(1), three.get(1));
        assertSame(zero.get(2), three.get(2));
        assertNotSame(zero.get(1), zero.get(2));
        assertNotSame(zero.get(3), three.get(3));
        assertTrue(assertThrows(IllegalStateException.class, () -> new TypedDelegate(0, null).buildResultProvider()).getMessage().contains("ComponentHolder"));
    }
}
