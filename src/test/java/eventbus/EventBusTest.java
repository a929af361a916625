/*
 * Tests the event bus under Robolectric. A post from a background thread to a MAIN-mode subscriber
 * runs on the main looper's thread, and only when that looper idles; it is dropped if the
 * subscription is made inactive first. The finder's signature check keeps a subclass override and
 * refuses the same signature from the superclass.
 */
package eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    /**
     * Records the thread of every delivery, so a test can check both where and how often onEvent
     * ran.
     */
    public static class Sub {
        final List<Thread> threads = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            threads.add(Thread.currentThread());
        }
    }

    public static class SubChild extends Sub {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            super.onEvent(event);
        }
    }

    @Test
    public void mainSubscriptionGetsBackgroundPostOnMainThreadUnlessInactive() throws Exception {
        EventBus bus = new EventBus();
        Sub sub = new Sub();
        bus.subscribe(sub, new SubscriberMethod(Sub.class.getMethod("onEvent", String.class), String.class, ThreadMode.MAIN, 0, false));
        // The poster thread is joined, so the post has returned. A MAIN delivery is only queued at
        // that point, which is why the list is still empty here.
        postFromBackground(bus);
        assertTrue(sub.threads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper().getThread()), sub.threads);

        postFromBackground(bus);
        // The post is already queued when the flag is cleared. The count staying at 1 therefore
        // shows that the flag is read at delivery time.
        bus.subscriptionsByEventType.get(String.class).get(0).active = false;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sub.threads.size());
    }

    @Test
    public void signatureCheckKeepsSubclassOverrideOnce() throws Exception {
        SubscriberMethodFinder.FindState state = SubscriberMethodFinder.prepareFindState();
        // The subclass goes first. Once its override's signature is taken, the same signature from
        // Sub is refused, so onEvent is kept once.
        assertTrue(state.checkAdd(String.class, SubChild.class.getDeclaredMethod("onEvent", String.class)));
        assertFalse(state.checkAdd(String.class, Sub.class.getDeclaredMethod("onEvent", String.class)));
        SubscriberMethodFinder.getMethodsAndRelease(state);
    }

    private static void postFromBackground(EventBus bus) throws InterruptedException {
        Thread poster = new Thread(() -> bus.post("loaded"));
        poster.start();
        poster.join();
    }
}
