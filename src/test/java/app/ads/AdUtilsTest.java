/*
 * Robolectric tests for AdUtils covering several areas: the per-platform click guard, read from
 * AdPreferences against a shadowed clock; exact and saturating long-to-int conversion; scaleValue
 * rounding; wrapping of undelivered-element handler failures; and coroutine creation, interception
 * and undispatched start. The click-guard test sets the AdManager singleton's testMode and sets it
 * back to false at the end.
 */
package app.ads;

import static org.junit.Assert.*;

import android.os.SystemClock;

import java.time.Duration;

import input.ValueSource;
import intrinsics.ContextCoroutine;
import intrinsics.FastCoroutine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.UndeliveredElementException;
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
        /**
         * Record components are final, so this one-slot array is what lets resumeWith keep the
         * value it receives.
         */
        Done(CoroutineContext context) {
            this(context, new Object[1]);
        }

        public void resumeWith(Object value) {
            result[0] = value;
        }
    }

    /**
     * Stores a click count for platform "fb" and stamps the last click at the current
     * elapsedRealtime, which ShadowSystemClock later moves forward.
     */
    private static void clicks(int count) {
        AdPreferences.instance().putInt(count, "key_cur_click_count_fb");
        AdPreferences.instance().preferences.edit().putLong("key_last_click_ms_fb", SystemClock.elapsedRealtime()).apply();
    }

    @Test
    public void clickGuard() {
        // With these values two clicks leave the guard off and three turn it on.
        clicks(2);
        assertFalse(AdUtils.isAdClickGuardActive("fb"));
        clicks(3);
        assertTrue(AdUtils.isAdClickGuardActive("fb"));
        // The 24-hour window is inclusive: at exactly 24 hours the guard still holds, and one
        // millisecond later it lifts. The stored count is then 0, not missing, since the -1
        // default is not returned.
        ShadowSystemClock.advanceBy(Duration.ofHours(24));
        assertTrue(AdUtils.isAdClickGuardActive("fb"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(AdUtils.isAdClickGuardActive("fb"));
        assertEquals(0, AdPreferences.instance().preferences.getInt("key_cur_click_count_fb", -1));

        // In test mode the same three clicks guard for only five minutes, again inclusive of the
        // last millisecond.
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
        // 1L << 31 is 2147483648, one past Integer.MAX_VALUE, and Integer.MIN_VALUE - 1L is one
        // past the other end; toIntExact rejects both, while clampToInt saturates to the nearer
        // bound.
        assertEquals(Integer.MAX_VALUE, AdUtils.toIntExact(Integer.MAX_VALUE));
        assertEquals("Out of range: 2147483648",
                assertThrows(IllegalArgumentException.class, () -> AdUtils.toIntExact(1L << 31)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> AdUtils.toIntExact(Integer.MIN_VALUE - 1L));
        assertEquals(Integer.MAX_VALUE, AdUtils.clampToInt(1L << 31));
        assertEquals(Integer.MIN_VALUE, AdUtils.clampToInt(Integer.MIN_VALUE - 1L));
        assertEquals(-7, AdUtils.clampToInt(-7));
        // The product is rounded half up, as Math.round does: 2.5 × 1 gives 3, and -1.25 × 2 =
        // -2.5 gives -2. The -2 result shows that the array's first element is the one read.
        assertEquals(3, AdUtils.INSTANCE.scaleValue(new ValueSource(2.5), 1));
        assertEquals(-2, AdUtils.INSTANCE.scaleValue(new ValueSource(new Object[] {-1.25, 9}), 2));
    }

    @Test
    public void undeliveredHandler() {
        RuntimeException boom = new RuntimeException();
        RuntimeException other = new RuntimeException();
        // A handler that returns normally leaves the passed-in exception, here null, as the
        // result.
        assertNull(AdUtils.callHandlerCatching(e -> null, "x", null));
        UndeliveredElementException first = AdUtils.callHandlerCatching(e -> { throw boom; }, "x", null);
        assertEquals("Exception in undelivered element handler for x", first.getMessage());
        assertSame(boom, first.getCause());
        // Once an exception exists, a later handler failure is added to it as suppressed and the
        // same object is returned, so failures across elements collect in one exception.
        assertSame(first, AdUtils.callHandlerCatching(e -> { throw other; }, "y", first));
        assertArrayEquals(new Throwable[] {other}, first.getSuppressed());
    }

    @Test
    public void createAndIntercept() {
        // The dispatcher is the context's interceptor; its continuation is made once and kept.
        CoroutineContext context = Dispatchers.getUnconfined();
        Function2 block = (receiver, completion) -> receiver + "!";
        Done done = new Done(context);
        Continuation c = AdUtils.createCoroutine("a", done, block);
        assertTrue(c instanceof ContextCoroutine);
        assertSame(context, c.getContext());
        Continuation dispatched = AdUtils.intercepted(c);
        assertNotSame(c, dispatched);
        assertSame(dispatched, AdUtils.intercepted(c));
        // The Unconfined dispatcher runs the block on the calling thread, so the completion holds
        // the block's return value as soon as resumeWith returns.
        c.resumeWith(null);
        assertEquals("a!", done.result()[0]);

        // Without an interceptor in the context, a FastCoroutine is built, and intercepted hands
        // back its argument unchanged, whatever kind of continuation it is.
        Done plain = new Done(EmptyCoroutineContext.INSTANCE);
        Continuation f = AdUtils.createCoroutine("b", plain, block);
        assertEquals(FastCoroutine.class, f.getClass());
        assertSame(f, AdUtils.intercepted(f));
        assertSame(plain, AdUtils.intercepted(plain));
        f.resumeWith(null);
        assertEquals("b!", plain.result()[0]);

        // A block that is itself a BaseContinuationImpl is passed to its own create, and
        // createCoroutine returns that result directly; returning dispatched makes the
        // pass-through visible.
        class SuspendBlock extends BaseContinuationImpl implements Function2 {
            SuspendBlock() {
                super(null);
            }

            public Continuation create(Object receiver, Continuation completion) {
                return dispatched;
            }

            public Object invoke(Object receiver, Object completion) {
                return null;
            }

            protected Object invokeSuspend(Object result) {
                return null;
            }

            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }
        }
        assertSame(dispatched, AdUtils.createCoroutine("c", plain, new SuspendBlock()));
    }

    @Test
    public void startUndispatched() {
        // The same object serves as receiver and completion. A plain return value comes straight
        // back, a thrown exception is rethrown and also recorded as CompletedExceptionally in
        // state, and COROUTINE_SUSPENDED is returned without touching state, which is reset to
        // null first to show this.
        r co = new r();
        assertEquals("v", AdUtils.startUndispatched(co, co, (receiver, c) -> "v"));
        IllegalStateException boom = new IllegalStateException();
        assertSame(boom, assertThrows(IllegalStateException.class,
                () -> AdUtils.startUndispatched(co, co, (receiver, c) -> { throw boom; })));
        assertSame(boom, ((CompletedExceptionally) co.state).cause);
        co.state = null;
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(),
                AdUtils.startUndispatched(co, co, (receiver, c) -> IntrinsicsKt.getCOROUTINE_SUSPENDED()));
        assertNull(co.state);
    }
}
