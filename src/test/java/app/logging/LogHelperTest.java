package app.logging;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.r;

import java.util.Arrays;

import encoding.EncoderContext;
import input.ValueException;
import input.ValueSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogHelperTest {
    /** One EDIFACT step: codewords, position after it, symbol capacity. */
    private static String step(String message) {
        EncoderContext s = new EncoderContext(message);
        s.mode = 4;
        LogHelper.INSTANCE.encode(s);
        assertEquals(0, s.mode);
        return Arrays.toString(s.output.chars().toArray()) + " " + s.position + " " + (s.symbol == null ? null : s.symbol.capacity);
    }

    @Test
    public void edifact() {
        // end of data in a full symbol: no unlatch
        assertEquals("[4, 32, 196] 4 3", step("ABCD"));
        // one value left: packed with the unlatch
        assertEquals("[5, 240] 1 3", step("A"));
        // the look-ahead picks another mode: unlatch, back to ASCII
        assertEquals("[4, 32, 196, 124] 4 5", step("ABCDabcd"));
        // a leftover without room for EDIFACT goes back to ASCII
        assertEquals("[184, 27, 131] 4 null", step(".A.C1"));
        assertThrows(IllegalArgumentException.class, () -> step("ABCa"));

        assertEquals("\u0004\u0020", LogHelper.encodeGroup(new StringBuilder("\u0001\u0002")));
        assertEquals("\u0004\u0020\u00c4", LogHelper.encodeGroup(new StringBuilder("\u0001\u0002\u0003\u0004")));
        assertThrows(IllegalStateException.class, () -> LogHelper.encodeGroup(new StringBuilder()));
    }

    @Test
    public void anonymousDeviceId() {
        Context context = RuntimeEnvironment.getApplication();
        r.e = null;
        String id = LogHelper.getAnonymousAppDeviceGuid(context);
        assertTrue(id.endsWith("XZ"));
        assertSame(id, LogHelper.getAnonymousAppDeviceGuid(context));
        r.e = null;
        assertEquals(id, LogHelper.getAnonymousAppDeviceGuid(context));
    }

    @Test
    public void scaleAndLevels() throws Exception {
        assertEquals(5f, LogHelper.INSTANCE.scaleValue(new ValueSource(2.5), 2));
        assertEquals(-2.5f, LogHelper.INSTANCE.scaleValue(new ValueSource(new Object[] {-1.25, 9}), 2));
        assertThrows(ValueException.class, () -> LogHelper.INSTANCE.scaleValue(new ValueSource("x"), 2));
        assertTrue(LogHelper.INSTANCE.isLoggable(Log.INFO));
        assertFalse(LogHelper.INSTANCE.isLoggable(Log.DEBUG));
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        assertTrue(LogHelper.INSTANCE.isLoggable(Log.DEBUG));
        assertFalse(LogHelper.INSTANCE.isLoggable(Log.VERBOSE));
    }
}
