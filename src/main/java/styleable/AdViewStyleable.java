package styleable;

import com.calnodor.repeater.share.R;

/** NativeAdView's attributes: 0 adBackground (reference), 1 adStyle (integer), 2 adTheme (integer). */
public final class AdViewStyleable {
    // aapt's array is in ascending id order, as obtainStyledAttributes needs; the names sort in index order.
    public static final int[] NATIVE_AD_VIEW = R.styleable.NativeAdView;
}
