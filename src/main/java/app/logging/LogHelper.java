/*
 * Several unrelated jobs sit behind one class. It finds or creates an anonymous device GUID,
 * keeping it in r and in app-event SharedPreferences under a lock on r.c(). It encodes text in
 * EDIFACT mode, packing groups of four 6-bit values through encodeGroup into an EncoderContext. It
 * also writes FirebaseCrashlytics-tagged log lines gated by isLoggable. encode changes the
 * context's position, symbol, output and mode, and sets mode back to 0 on every exit; the
 * remaining interface methods are thin pass-throughs or no-ops.
 */
package app.logging;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.k0_2;

import com.facebook.appevents.r;
import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.m30;
import com.google.android.gms.internal.ads.qv2;
import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.measurement.ta_2;
import com.google.android.gms.internal.measurement.ua_2;

import java.util.UUID;

import calculation.ScaleCalculator;
import calculation.ValueCalculator;

import config.ConfigLoader;

import encoding.Encoder;
import encoding.EncoderContext;

import input.ValueException;
import input.ValueSource;

import resources.Resource;

import runtime.KotlinIntrinsics;

import shield.SafeGuard;

public final class LogHelper implements m30, qv2, vk0, ScaleCalculator, ConfigLoader, Encoder {
    /**
     * One-element attribute array, so index 0 in any result read with it refers to
     * android.R.attr.orientation.
     */
    public static final int[] orientationAttrs = new int[] {android.R.attr.orientation};
    /**
     * INSTANCE, row, directory and fallback are four separate instances with no instance fields,
     * so they act the same and differ only by identity.
     */
    public static final LogHelper INSTANCE = new LogHelper();
    public static final l90 listener = new l90(1);
    /**
     * A shared zero-length array; having no elements, it cannot be altered through any reference.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final LogHelper row = new LogHelper();
    public static final LogHelper directory = new LogHelper();
    public static final LogHelper fallback = new LogHelper();

    public static String getAnonymousAppDeviceGuid(final Context context) {
        // Double-checked: the unlocked test skips the lock once r.a() is non-null, and the second
        // test inside the lock stops two threads from each creating a GUID.
        if (r.a() == null) {
            synchronized (r.c()) {
                if (r.a() == null) {
                    String stored = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                            .getString("anonymousAppDeviceGUID", null);
                    // When SafeGuard reports r as disabled, the loaded value is not written to
                    // r.e, and any error during the write goes to SafeGuard.handleError.
                    if (!SafeGuard.isDisabled(r.class)) {
                        try {
                            r.e = stored;
                        }
                        catch (Throwable t) {
                            SafeGuard.handleError(r.class, t);
                        }
                    }
                    if (r.a() == null) {
                        // A new random UUID with "XZ" appended is made only when nothing usable
                        // was loaded, and it is saved under the same preference key that the load
                        // step reads.
                        UUID uuid = UUID.randomUUID();
                        String generated = KotlinIntrinsics.stringPlus(uuid, "XZ");
                        if (!SafeGuard.isDisabled(r.class)) {
                            try {
                                r.e = generated;
                            }
                            catch (Throwable t) {
                                SafeGuard.handleError(r.class, t);
                            }
                        }
                        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                                .putString("anonymousAppDeviceGUID", r.a()).apply();
                    }
                }
            }
        }
        final String anonymousAppDeviceGUID = r.a();
        // If r.a() still returns null at this point, an IllegalStateException is thrown rather
        // than returning null.
        if (anonymousAppDeviceGUID == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return anonymousAppDeviceGUID;
    }

    @Override
    public final Object loadConfigValue() {
        return ((ua_2) ta_2.b.a.b()).zzc();
    }

    @Override
    public final void encode(final EncoderContext inputEntity) {
        // EDIFACT: four 6-bit values are packed into three codewords
        final StringBuilder stringBuilder = new StringBuilder();
        String s;
        StringBuilder output;
        int restInAscii;
        // Each pass moves one character from the input to the buffer, and every fourth one flushes
        // a three-codeword group.
        while (true) {
            boolean hasMore = inputEntity.hasMore();
            s = inputEntity.input;
            output = inputEntity.output;
            restInAscii = 1;
            if (!hasMore) {
                break;
            }
            int nextChar = inputEntity.nextChar();
            // Codes 32–63 are kept as they are and codes 64–94 have 64 subtracted, so '@' becomes
            // 0 and '^' becomes 30; anything else goes to k0_2.v and ends encoding with an
            // exception.
            if (nextChar < 32 || nextChar > 63) {
                if (nextChar < 64 || nextChar > 94) {
                    k0_2.v((char) nextChar);
                    throw null;
                }
                nextChar -= 64;
            }
            stringBuilder.append((char) nextChar);
            inputEntity.position++;
            if (stringBuilder.length() < 4) {
                continue;
            }
            output.append(encodeGroup(stringBuilder));
            stringBuilder.delete(0, 4);
            // After a full group, if k0_2.F over the next four positions does not return 4, the
            // mode is set to 0 and the loop ends.
            if (k0_2.F(s, inputEntity.position, 4) != 4) {
                inputEntity.mode = 0;
                break;
            }
        }
        // Unlatch marker
        stringBuilder.append('\u001f');
        try {
            // The length counts the unlatch marker, so 1 means no data values are pending and 2 to
            // 4 mean one to three.
            int length = stringBuilder.length();
            if (length == 0) {
                return;
            }
            // With nothing pending, the symbol is sized for the current codewords and grown by one
            // if the remaining input would not fit; if the rest then fits in at most 2 free
            // codewords, returning here leaves the unlatch unwritten.
            if (length == 1) {
                inputEntity.updateSymbol(inputEntity.codewordCount());
                int available = inputEntity.symbol.capacity - inputEntity.codewordCount();
                int remaining = s.length() - inputEntity.skipAtEnd - inputEntity.position;
                if (remaining > available) {
                    inputEntity.updateSymbol(inputEntity.codewordCount() + 1);
                    available = inputEntity.symbol.capacity - inputEntity.codewordCount();
                }
                if (remaining <= available && available <= 2) {
                    return;
                }
            }
            if (length > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            // count is the number of pending data values, excluding the marker.
            int count = length - 1;
            String encoded = encodeGroup(stringBuilder);
            // restInAscii starts at 1 and is cleared when input remains or three values are
            // pending.
            if (inputEntity.hasMore() || count > 2) {
                restInAscii = 0;
            }
            // For one or two pending values, the group is written only if at least 3 codewords
            // remain free after room is made for them.
            if (count <= 2) {
                inputEntity.updateSymbol(inputEntity.codewordCount() + count);
                if (inputEntity.symbol.capacity - inputEntity.codewordCount() >= 3) {
                    inputEntity.updateSymbol(inputEntity.codewordCount() + encoded.length());
                    restInAscii = 0;
                }
            }
            // Otherwise the symbol is dropped and position moves back by count, so those
            // characters are read again after mode returns to 0.
            if (restInAscii != 0) {
                inputEntity.symbol = null;
                inputEntity.position -= count;
            } else {
                output.append(encoded);
            }
        } finally {
            // Runs on every exit, including the early returns and thrown exceptions.
            inputEntity.mode = 0;
        }
    }

    /**
     * Packs up to four 6-bit values from the buffer into up to three characters.
     *
     * @return the packed characters
     */
    public static String encodeGroup(final StringBuilder stringBuilder) {
        final int count = stringBuilder.length();
        if (count == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        // The values fill a 24-bit number six bits each, with missing ones as zero; for example,
        // 1, 2, 3, 4 give 270532, which splits into the bytes 4, 32 and 196.
        final int packed = (stringBuilder.charAt(0) << 18) + ((count >= 2 ? stringBuilder.charAt(1) : '\0') << 12)
                + ((count >= 3 ? stringBuilder.charAt(2) : '\0') << 6) + (count >= 4 ? stringBuilder.charAt(3) : '\0');
        final char high = (char) (packed >> 16 & 0xFF);
        final char middle = (char) (packed >> 8 & 0xFF);
        final char low = (char) (packed & 0xFF);
        final StringBuilder sb = new StringBuilder(3);
        sb.append(high);
        // One value yields one character, two yield two, and three or four yield three.
        if (count >= 2) {
            sb.append(middle);
        }
        if (count >= 3) {
            sb.append(low);
        }
        return sb.toString();
    }

    @Override
    public final Object scaleValue(final ValueSource valueSource, final float n) throws ValueException {
        return ValueCalculator.scale(valueSource, n);
    }

    public final boolean isLoggable(final int n) {
        // INFO and above always pass, so warn always logs, while debug and verbose depend on
        // Log.isLoggable for the tag.
        return Log.INFO <= n || Log.isLoggable("FirebaseCrashlytics", n);
    }

    @Override
    public final void b() {
    }

    /**
     * Any argument that is not a Resource fails with ClassCastException before reset is called.
     */
    @Override
    public final void c(final Object o) {
        ((Resource) o).reset();
    }

    public final void debug(final String s) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", s, null);
        }
    }

    /**
     * Every input comes back as is.
     */
    @Override
    public final long e(final long n) {
        return n;
    }

    public final void verbose(final String s) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", s, null);
        }
    }

    public final void warn(final String s, final Exception ex) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", s, ex);
        }
    }
}
