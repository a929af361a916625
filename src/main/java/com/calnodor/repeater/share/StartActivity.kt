/*
 * Runs the app's launch screen: creation inflates the splash layout into a binding, logs a start
 * event with locale data, applies the stored language and refetches a remote style when its cached
 * timestamp is over an hour old. It then starts ad loading and uses a stored policy flag to choose
 * between a consent panel and the loading panel. loadStartAd starts a countdown timer and either
 * shows the "start" ad or leaves an init callback on the application. The inherited hooks
 * onCountdownCancel, onSplashFinished and onResume then decide when navigateAfterDelay posts the
 * next screen. Launcher opens this activity with the action extra that onSplashFinished reads.
 */
package com.calnodor.repeater.share

import actions.DelayedAction
import ads.BaseActivity
import ads.InitCallback
import ads.StartAdCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.k0_2
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.internal.a0_2
import com.facebook.login.b0_2
import com.flurry.android.FlurryAgent
import com.calnodor.repeater.share.app.MyApp
import databinding.SplashBinding
import device.DeviceInfo
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import language.Language
import launcher.LaunchRunnable
import log.Logger
import manager.AdManager
import okhttp3.OkHttpClient
import okhttp3.Request
import onboarding.LanguageSetupRunnable
import splash.SplashCountDownTimer
import util.AdPreferences

class StartActivity : BaseActivity() {

    private lateinit var binding: SplashBinding
    /**
     * Null until loadStartAd runs; each loadStartAd call replaces it, and onCountdownCancel
     * cancels whichever timer it holds.
     */
    private var splashTimer: SplashCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the inherited flag is already true while the base class
        // creates itself.
        this.created = true
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the cast when the binding is built throws if the layout's
        // root is not a ConstraintLayout.
        val rootView = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Views found here without being kept still have to exist, since a missing one makes
        // creation fail.
        requireChildView<Guideline>(rootView, R.id.bottom_guide_line)
        val progressBar = requireChildView<ProgressBar>(rootView, R.id.bottom_progress_bar)
        val btnDisagree = requireChildView<AppCompatImageView>(rootView, R.id.btn_disagree)
        val btnForDetails = requireChildView<AppCompatTextView>(rootView, R.id.btn_for_details)
        val btnPrivacyAgree = requireChildView<AppCompatTextView>(rootView, R.id.btn_privacy_agree)
        requireChildView<AppCompatImageView>(rootView, R.id.iv_logo)
        val loadingLayout = requireChildView<ConstraintLayout>(rootView, R.id.loading_layout)
        val loadingView = requireChildView<LottieAnimationView>(rootView, R.id.loading_view)
        val privacyBottomLayout = requireChildView<FrameLayout>(rootView, R.id.privacy_bottom_layout)
        val privacyLayout = requireChildView<ConstraintLayout>(rootView, R.id.privacy_layout)
        requireChildView<Guideline>(rootView, R.id.top_guide_line)
        requireChildView<AppCompatTextView>(rootView, R.id.tv_app_desc)
        requireChildView<AppCompatTextView>(rootView, R.id.tv_app_title)
        requireChildView<AppCompatTextView>(rootView, R.id.tv_privacy_title)
        binding = SplashBinding(
            rootView as ConstraintLayout,
            progressBar,
            btnDisagree,
            btnForDetails,
            btnPrivacyAgree,
            loadingLayout,
            loadingView,
            privacyBottomLayout,
            privacyLayout
        )
        setContentView(binding.rootView)

        val params = mutableMapOf<String, String>()
        params["lang"] = DeviceInfo.getUserLang()
        params["timezone"] = TimeZone.getDefault().id
        params["country"] = DeviceInfo.getUserCurrentCountry()
        FlurryAgent.logEvent("page_start", params)

        val lang = Language.current()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(lang))

        // the cached style is reused for one hour before it is fetched again
        val cacheTime = AdPreferences.instance().preferences.getLong("key_mode_style_cache_time", -1L)
        // Example: cached 30 minutes ago gives dx = 1,800,000, which is within 3,600,000, so
        // nothing is fetched; the default -1 or a stored 0 always fetches.
        val dx = System.currentTimeMillis() - cacheTime
        Logger.log("style cache ms = $cacheTime, dx = $dx")
        if (cacheTime > 0 && dx <= 1 * 60 * 60 * 1000) {
            Logger.log("style cache valid, abort")
        } else {
            // The call is enqueued, so onCreate does not wait on the network; each phase gives up
            // after 12 seconds.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(12, TimeUnit.SECONDS)
                .build()
            val request = Request.Builder().url("https://raw.githubusercontent.com/sample-org/style/main/style.xts").build()
            okHttpClient.newCall(request).enqueue(b0_2())
        }

        // Preloading and initialization run on every launch, before and regardless of the consent
        // choice.
        val adManager = AdManager.getInstance()
        adManager.preload()
        AdManager.initAll()

        // first launch, need show agree
        val hasAgreed = AdPreferences.instance().getBoolean("user_agree_policy", false)

        if (!hasAgreed) {
            val privacyPolicy = getString(R.string.privacy_policy)
            val tips = getString(R.string.privacy_detail_text, privacyPolicy)
            // The formatted detail text must contain the policy string, because an index of -1
            // here would give setSpan a negative start.
            val startIndex = tips.indexOf(privacyPolicy)
            val endIndex = startIndex + privacyPolicy.length

            binding.privacyLayout.visibility = View.VISIBLE
            binding.loadingLayout.visibility = View.GONE
            // Nothing is stored on disagree, so the consent panel appears again on the next
            // launch.
            binding.btnDisagree.setOnClickListener {
                finish()
            }

            binding.btnPrivacyAgree.setOnClickListener {
                AdPreferences.instance().putBoolean("user_agree_policy", true, true)
                binding.privacyLayout.visibility = View.GONE
                binding.loadingLayout.visibility = View.VISIBLE
                loadStartAd()
                k0_2.t("start ac on create load and show start")
                adManager.showAd("home", null)
            }

            val whiteColor = ContextCompat.getColor(this, R.color.white)
            val ssb = SpannableStringBuilder(tips)
            val whiteSpan = ForegroundColorSpan(whiteColor)
            // The white colour and the click target cover exactly the policy phrase inside the
            // detail text.
            ssb.setSpan(whiteSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            binding.btnForDetails.movementMethod = LinkMovementMethod.getInstance()
            binding.btnForDetails.text = ssb

            // While the consent panel is visible, "home" is requested at once, "banner" after 3 s
            // and an interstitial after 6 s, whether or not agree has been tapped.
            adManager.showAd("home", null)
            adManager.handler.postDelayed({
                adManager.showAd("banner", null)
            }, 3000)
            adManager.handler.postDelayed({
                adManager.showInterstitial()
            }, 6000)

        } else {
            // Returning users skip the panel, start the countdown at once and request both "enter"
            // and "home".
            binding.privacyLayout.visibility = View.GONE
            binding.loadingLayout.visibility = View.VISIBLE
            loadStartAd()
            k0_2.t("start ac on create load and show start")

            AdManager.getInstance().showAd("enter", null)
            AdManager.getInstance().showAd("home", null)
        }
    }

    // Finds a view of the inflated layout, failing the same way a generated view binding does
    private inline fun <reified T : View> requireChildView(root: View, id: Int): T =
        androidx.activity.r.d(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onResume() {
        super.onResume()

        // The flag is set by onCountdownCancel and cleared by loadStartAd, so only a resume after
        // a cancelled countdown posts DelayedAction, 1.2 s later.
        if (countdownCanceled) {
            handler.postDelayed(DelayedAction(2, this), 1200)
        }
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Cancelling before loadStartAd has run leaves splashTimer null, so only the flag changes.
     */
    override fun onCountdownCancel() {
        this.countdownCanceled = true
        k0_2.t("start ac countdown cancel")
        splashTimer?.cancel()
    }

    override fun onSplashFinished() {
        // Both the flag and action read the same extra; a missing extra gives null, which matches
        // neither action and so navigates at once.
        val isFromLoading = intent.getStringExtra("bundle_key_action") == "action_loading"
        val action = intent.getStringExtra("bundle_key_action")
        k0_2.t("start ac on finish show ad ac = $action, from loading = $isFromLoading")
        // Example: "action_loading" or "action_show_cache_ad" skip navigation here, while any
        // other value navigates with no delay; the 300 ms post below runs in every case.
        if (action != "action_loading" && action != "action_show_cache_ad") {
            navigateAfterDelay(0)
        }
        handler.postDelayed(a0_2(1, this), 300)
    }

    fun navigateAfterDelay(delayMillis: Long) {
        // Users who already chose a language get LaunchRunnable; the rest get
        // LanguageSetupRunnable.
        val hasSetLanguage = AdPreferences.instance().getBoolean("key_has_set_language", false)
        // A delay of 0 still goes through the handler, so the runnable runs after the current
        // message finishes.
        handler.postDelayed(
            if (hasSetLanguage) LaunchRunnable(2, this) else LanguageSetupRunnable(this, 1),
            delayMillis
        )
    }

    fun loadStartAd() {
        val adManager = AdManager.getInstance()
        // Falls back to 10 seconds when the place is missing, has no duration or the lookup
        // throws; a duration of 5 gives a 5000 ms timer.
        var duration = 10
        try {
            duration = adManager.getAdPlace("start")?.durationSeconds ?: 10
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Cleared before the new timer starts so that a cancel during this countdown is the one
        // onResume reacts to.
        countdownCanceled = false
        splashTimer = SplashCountDownTimer(this, duration * 1000L)
        splashTimer!!.start()

        // Ensure ad sdk has been initialized, loadAd only after initialized
        val app = application as MyApp
        k0_2.t("start ac init = ${app.initialized}, meta init = ${AudienceNetworkAds.isInitialized(this)}")

        // When the app is not yet initialized, the assignment replaces any callback stored by an
        // earlier call.
        if (app.initialized) {
            AdManager.getInstance().showAd("start", StartAdCallback(this))
        } else {
            app.initCallback = InitCallback(app, this)
        }
    }

    object Launcher {
        /**
         * A null action is stored as a null extra, and onSplashFinished then navigates
         * immediately.
         */
        fun start(activity: Activity, action: String?) {
            val i = Intent(activity, StartActivity::class.java)
            i.putExtra("bundle_key_action", action)
            activity.startActivity(i)
        }
    }
}
