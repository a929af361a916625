package app.ads;

import static org.junit.Assert.*;

import android.os.SystemClock;

import java.time.Duration;

import continuations.BaseContinuation;
import coroutines.*;
import failures.UndeliveredException;
import functions.ReceiverBlock;
import input.ValueSource;
import intrinsics.*;
import jobs.Failure;
import kotlinx.coroutines.internal.r;
import manager.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import util.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    /** A completion that keeps what it is resumed with. */
    record Done(CoroutineContext getContext, Object[] result) implements Continuation {
        Done(CoroutineContext context) {
            this(context, new Object[1]);
        }

        public void resumeWith(Object value) {
            result[0] = value;
        }
    }

    private static void clicks(int count) {
        AdPreferences.instance().putInt(count, "key_cur_click_count_fb");
        AdPreferences.instance().preferences.edit().putLong("key_last_click_ms_fb", SystemClock.elapsedRealtime()).apply();
    }

    @Test
    public void clickGuard() {
        clicks(2);
        assertFalse(AdUtils.isAdClickGuardActive("fb"));
        clicks(3);
        assertTrue(AdUtils.isAdClickGuardActive("fb"));
        ShadowSystemClock.advanceBy(Duration.ofHours(24));
        assertTrue(AdUtils.isAdClickGuardActive("fb"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(AdUtils.isAdClickGuardActive("fb"));
        assertEquals(0, AdPreferences.instance().preferences.getInt("key_cur_click_count_fb", -1));

        AdManager.getInstance().testMode = true;
        clicks(3);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertTrue(AdUtils.isAdClickGuardActive("fb"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(AdUtils.isAdClickGuardActive("fb"));
        AdManager.getInstance().testMode = false;
    }

    @Test
    public void intsAndScale() throws Exception {
        assertEquals(Integer.MAX_VALUE, AdUtils.toIntExact(Integer.MAX_VALUE));
        assertEquals("Out of range: 2147483648",
                assertThrows(IllegalArgumentException.class, () -> AdUtils.toIntExact(1L << 31)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> AdUtils.toIntExact(Integer.MIN_VALUE - 1L));
        assertEquals(Integer.MAX_VALUE, AdUtils.clampToInt(1L << 31));
        assertEquals(Integer.MIN_VALUE, AdUtils.clampToInt(Integer.MIN_VALUE - 1L));
        assertEquals(-7, AdUtils.clampToInt(-7));
        assertEquals(3, AdUtils.INSTANCE.scaleValue(new ValueSource(2.5), 1));
        assertEquals(-2, AdUtils.INSTANCE.scaleValue(new ValueSource(new Object[] {-1.25, 9}), 2));
    }

    @Test
    public void undeliveredHandler() {
        RuntimeException boom = new RuntimeException();
        RuntimeException other = new RuntimeException();
        assertNull(AdUtils.callHandlerCatching(e -> {}, "x", null));
        UndeliveredException first = AdUtils.callHandlerCatching(e -> { throw boom; }, "x", null);
        assertEquals("Exception in undelivered element handler for x", first.getMessage());
        assertSame(boom, first.getCause());
        assertSame(first, AdUtils.callHandlerCatching(e -> { throw other; }, "y", first));
        assertArrayEquals(new Throwable[] {other}, first.getSuppressed());
    }

    @Test
    public void createAndIntercept() {
        Continuation dispatched = new Done(null);
        int[] calls = {0};
        ContinuationInterceptor interceptor = c -> { calls[0]++; return dispatched; };
        CoroutineContext context = new CoroutineContext() {
            @SuppressWarnings("unchecked")
            public <E> E get(Key<E> key) {
                return key == ContinuationInterceptor.Key.INSTANCE ? (E) interceptor : null;
            }
        };
        ReceiverBlock block = (receiver, completion) -> receiver + "!";
        Done done = new Done(context);
        Continuation c = AdUtils.createCoroutine("a", done, block);
        assertTrue(c instanceof ContextCoroutine);
        assertSame(context, c.getContext());
        assertSame(dispatched, AdUtils.intercepted(c));
        assertSame(dispatched, AdUtils.intercepted(c));
        assertEquals(1, calls[0]);
        c.resumeWith(null);
        assertEquals("a!", done.result()[0]);

        Done plain = new Done(EmptyCoroutineContext.INSTANCE);
        Continuation f = AdUtils.createCoroutine("b", plain, block);
        assertEquals(FastCoroutine.class, f.getClass());
        assertSame(f, AdUtils.intercepted(f));
        assertSame(plain, AdUtils.intercepted(plain));
        f.resumeWith(null);
        assertEquals("b!", plain.result()[0]);

        BaseContinuation base = new BaseContinuation() {
            public Continuation create(Object receiver, Continuation completion) {
                return dispatched;
            }

            public Object invoke(Object receiver, Object completion) {
                return null;
            }
        };
        assertSame(dispatched, AdUtils.createCoroutine("c", plain, base));
    }

    @Test
    public void startUndispatched() {
        r co = new r();
        assertEquals("v", AdUtils.startUndispatched(co, co, (receiver, c) -> "v"));
        IllegalStateException boom = new IllegalStateException();
        assertSame(boom, assertThrows(IllegalStateException.class,
                () -> AdUtils.startUndispatched(co, co, (receiver, c) -> { throw boom; })));
        assertSame(boom, ((Failure) co.state).cause);
        co.state = null;
        assertSame(Suspension.COROUTINE_SUSPENDED,
                AdUtils.startUndispatched(co, co, (receiver, c) -> Suspension.COROUTINE_SUSPENDED));
        assertNull(co.state);
    }
}
