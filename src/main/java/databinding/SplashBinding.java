/*
 * Holds the splash layout's views as final fields, each set once by the constructor in the order
 * of its parameters; it finds no views itself, so the caller has to pass every one. The fields
 * fall into two groups: the privacy prompt (its layout, bottom bar, and agree, disagree and
 * details buttons) and the loading state (its layout, Lottie animation and progress bar).
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** The views of layout activity_splash that the splash screen uses. */
public final class SplashBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final AppCompatImageView btnDisagree;
    public final AppCompatTextView btnForDetails;
    public final AppCompatTextView btnPrivacyAgree;
    public final ConstraintLayout loadingLayout;
    public final LottieAnimationView loadingView;
    public final FrameLayout privacyBottomLayout;
    public final ConstraintLayout privacyLayout;

    /**
     * No argument is checked, so a null passed here stays null in its final field for the
     * binding's whole life.
     */
    public SplashBinding(ConstraintLayout rootView, ProgressBar progressBar, AppCompatImageView btnDisagree,
                         AppCompatTextView btnForDetails, AppCompatTextView btnPrivacyAgree,
                         ConstraintLayout loadingLayout, LottieAnimationView loadingView,
                         FrameLayout privacyBottomLayout, ConstraintLayout privacyLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.btnDisagree = btnDisagree;
        this.btnForDetails = btnForDetails;
        this.btnPrivacyAgree = btnPrivacyAgree;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingView;
        this.privacyBottomLayout = privacyBottomLayout;
        this.privacyLayout = privacyLayout;
    }
}
