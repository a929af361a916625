/*
 * Static helpers used across the app: coroutine plumbing that wraps undelivered-element failures,
 * caches intercepted continuations, runs a block undispatched and builds a start continuation; an
 * ad click guard kept in AdPreferences; long-to-int narrowing; and gated debug logging. The click
 * guard reads and resets per-platform preference keys, so its result depends on what other code
 * has stored under them. The class has no instance fields, so its instances differ only by
 * identity, and the interface methods act only on their arguments.
 */
package app.ads;

import android.os.SystemClock;

import androidx.lifecycle.k0_2;

import com.google.android.gms.internal.ads.at1;
import com.google.android.gms.internal.ads.i30;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.jy1;
import com.google.android.gms.internal.ads.k90;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.se_2;
import com.google.android.gms.internal.ads.ui0;
import com.google.android.gms.internal.ads.vj0;
import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.ads.wj1;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.measurement.ob_2;
import com.google.android.gms.internal.measurement.pb_2;

import calculation.ScaleCalculator;
import calculation.ValueCalculator;

import callers.CallerFrame;
import callers.CallerProvider;

import config.ConfigLoader;

import continuations.ContinuationWrapper;

import input.ValueException;
import input.ValueSource;

import intrinsics.ContextCoroutine;
import intrinsics.FastCoroutine;

import jobs.ResultHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlinx.coroutines.internal.r;

import manager.AdManager;

import resources.Resource;

import util.AdPreferences;

public class AdUtils implements vk0, ScaleCalculator, ConfigLoader, CallerProvider {

    public static AdUtils cached;
    /**
     * INSTANCE, SHARED and DEFAULT are three distinct objects; with no instance fields they behave
     * identically and differ only under ==.
     */
    public static final AdUtils INSTANCE = new AdUtils();
    public static final k90 tracker = new k90(3);
    public static final wj1 lock = new wj1();
    // Lookup tables indexed by header fields
    public static final int[] CHANNEL_COUNTS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    /**
     * Sixteen entries, as in CHANNEL_COUNTS, so any index from 0 to 15 is in range; several slots
     * hold -1 instead of a rate.
     */
    public static final int[] SAMPLE_RATES = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000,
            24000, 48000, -1, -1};
    /**
     * Twenty-nine entries, so an index above 28 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] BITRATES = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152,
            1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    public static final AdUtils SHARED = new AdUtils();
    /**
     * Each Symbol is a single shared instance; a fresh Symbol with the same name would be a
     * different object.
     */
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static final AdUtils DEFAULT = new AdUtils();

    public AdUtils() {}

    /**
     * The variant argument is ignored, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public AdUtils(int variant) {}

    /**
     * Invokes the handler for an element that could not be delivered, collecting any failure.
     */
    public static final UndeliveredElementException callHandlerCatching(Function1 handler, Object element,
                                                                 UndeliveredElementException exception) {
        try {
            handler.invoke(element);
        } catch (Throwable t) {
            // With no earlier exception, or when the earlier one was caused by this same
            // throwable, a new UndeliveredElementException naming the element is returned in place
            // of the old one.
            if (exception == null || exception.getCause() == t) {
                return new UndeliveredElementException(
                        Intrinsics.stringPlus("Exception in undelivered element handler for ", element), t);
            }
            // Otherwise the new failure is handed to ui0.a together with the existing exception,
            // and the existing exception is what gets returned.
            ui0.a(exception, t);
        }
        // When the handler succeeds, the incoming exception, possibly null, comes back unchanged.
        return exception;
    }

    public static final boolean isAdClickGuardActive(String adPlatform) {
        // Nothing is checked unless k0_2.p reports a positive value for this platform.
        int clicks = k0_2.p(adPlatform);
        boolean active = false;
        if (clicks > 0) {
            AdPreferences p = AdPreferences.instance();
            String k = "key_last_click_ms_" + adPlatform;
            long now = SystemClock.elapsedRealtime();
            // A missing timestamp defaults to now, giving dx near zero, while a stored 0 marks a
            // reset and leaves the guard inactive.
            long last = p.preferences.getLong(k, now);
            if (last > 0L) {
                // Math.abs keeps dx non-negative even when the stored time is later than the
                // current elapsed realtime, which counts from boot.
                long dx = Math.abs(last - SystemClock.elapsedRealtime());
                long dSec = dx / 1000;
                k0_2.t("ads guard cur ads disabled k = key_cur_click_count_" + adPlatform + " dx ms = " + dx
                        + ", d sec = " + dSec + ", d min = " + dSec / 60);

                AdManager manager = AdManager.getInstance();
                boolean isDebugMode = AdPreferences.instance().getBoolean("key_enable_ads_debug_mode", false);
                // The window is 300000 ms in test or debug mode and 86400000 ms otherwise; for
                // example, a last click 10 minutes ago is still inside the window in normal mode
                // but has expired in debug mode.
                long expiredTime =
                        manager.testMode || isDebugMode
                                ? 5 * 60 * 1000L
                                : 24 * 60 * 60 * 1000L;
                // Once the window has passed, both the timestamp and the click count for this
                // platform are reset to 0; putInt takes the value before the key.
                if (dx > expiredTime) {
                    AdPreferences.instance().preferences.edit().putLong(k, 0L).apply();
                    AdPreferences.instance().putInt(0, "key_cur_click_count_" + adPlatform);
                }

                // k0_2.p is called again rather than reusing clicks, so a reset made just above is
                // seen.
                int cur = k0_2.p(adPlatform);

                int max = AdPreferences.instance().preferences.getInt("key_max_ad_clicks", 3);

                k0_2.t("ads guard cur ads disabled k = key_cur_click_count_" + adPlatform + " v = " + cur
                        + ", max = " + max);

                // With the default max of 3, a count of 3 or more turns the guard on, while a
                // count of 2 leaves it off.
                if (cur >= max) {
                    active = true;
                }
            }
        }
        return active;
    }

    /**
     * Returns the intercepted form of the continuation, caching it on the wrapper.
     */
    public static final Continuation intercepted(Continuation continuation) {
        ContinuationWrapper wrapper;
        if (continuation instanceof ContinuationWrapper) {
            wrapper = (ContinuationWrapper) continuation;
        } else {
            wrapper = null;
        }
        // Anything that is not a ContinuationWrapper is returned as given.
        if (wrapper != null) {
            continuation = wrapper.intercepted;
            if (continuation == null) {
                ContinuationInterceptor interceptor =
                        wrapper.getContext().get(ContinuationInterceptor.Key);
                // With no interceptor in the context, or one that returns null, the wrapper itself
                // is cached, so the lookup runs only once per wrapper.
                if (interceptor == null || (continuation = interceptor.interceptContinuation(wrapper)) == null) {
                    continuation = wrapper;
                }
                wrapper.intercepted = continuation;
            }
        }
        return continuation;
    }

    /**
     * Runs the block in place and returns its completed state, or the suspension marker.
     */
    public static final Object startUndispatched(r coroutine, r receiver, Function2 block) {
        try {
            Object result;
            try {
                // The coroutine is passed as the block's completion, so the block runs on the
                // caller's thread with no dispatch.
                result = block.invoke(receiver, coroutine);
            } catch (Throwable t) {
                // A thrown exception becomes a CompletedExceptionally result, so it passes through
                // coroutine.P like a normal value.
                result = new CompletedExceptionally(t, false);
            }
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // A suspended block returns the marker at once without touching the coroutine's state.
            if (result != suspended) {
                Object state = coroutine.P(result);
                // When P returns vj0.e, the suspension marker is returned. A CompletedExceptionally
                // state is rethrown, and a ResultHolder with a non-null state yields that inner state.
                if (state != vj0.e) {
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }
                    ResultHolder holder;
                    if (state instanceof ResultHolder) {
                        holder = (ResultHolder) state;
                    } else {
                        holder = null;
                    }
                    if (holder != null) {
                        Incomplete inner = holder.state;
                        if (inner != null) {
                            return inner;
                        }
                    }
                    // Any other state, including a ResultHolder whose inner state is null, is
                    // returned as is.
                    suspended = state;
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            // Everything thrown here, including the rethrown cause, leaves through sneakyThrow, so
            // checked exceptions need no declaration.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object loadConfigValue() {
        return ((pb_2) ob_2.b.a.b()).b();
    }

    /**
     * A BaseContinuationImpl block builds its own continuation. Otherwise an empty context gets a
     * FastCoroutine, and any other context is kept in a ContextCoroutine.
     */
    public static final Continuation createCoroutine(Object receiver, Continuation completion, Function2 block) {
        Continuation continuation;
        if (block instanceof BaseContinuationImpl) {
            continuation = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            // The test is by identity against EmptyCoroutineContext.INSTANCE, so only that
            // singleton selects FastCoroutine.
            continuation = context == EmptyCoroutineContext.INSTANCE
                    ? new FastCoroutine(receiver, completion, block)
                    : new ContextCoroutine(completion, context, block, receiver);
        }
        return continuation;
    }

    /**
     * Ensure there is a 32-bit Java `int` value.
     *
     * @return an `int` value if the given `long` does fit, throws an `IllegalArgumentException` otherwise.
     */
    public static int toIntExact(long value) {
        // Example: 2147483648L casts to -2147483648, which differs from the input, so it throws;
        // 5L round-trips and is returned.
        if (value != (int) value) {
            throw new IllegalArgumentException(at1.h("Out of range: %s", value));
        }

        return (int) value;
    }

    public static void addCallback(jy1 future, String message) {
        se_2.B(future, new ia_2(2, message), i30.f);
    }

    public static void debug(String message) {
        // The flag from rl.a.d() is unboxed as a Boolean, and only a true value sends the message
        // to y20.b.
        if ((Boolean) rl.a.d()) {
            y20.b(message);
        }
    }

    /**
     * Narrows a `long` to an `int`, clamping to the `int` range.
     */
    public static int clampToInt(long value) {
        // Example: 3000000000L returns 2147483647 and -3000000000L returns -2147483648, where a
        // plain cast would wrap around.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    @Override
    public Object scaleValue(ValueSource valueSource, float scale) throws ValueException {
        // Math.round rounds halves toward positive infinity, so a product of 2.5 gives 3 and -2.5
        // gives -2.
        return Math.round(ValueCalculator.compute(valueSource) * scale);
    }

    /**
     * Any argument that is not a Resource fails with ClassCastException before release is called.
     */
    @Override
    public void c(Object resource) {
        ((Resource) resource).release();
    }

    /**
     * Returns null for every frame, so no caller is ever resolved.
     */
    @Override
    public Object getCaller(CallerFrame frame) {
        return null;
    }

    /**
     * The unchecked cast to T is erased at runtime, which lets a checked Throwable escape
     * undeclared; the RuntimeException return type only lets callers write throw sneakyThrow(t),
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
