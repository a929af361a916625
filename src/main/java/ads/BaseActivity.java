package ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.repeater.share.R;

/** Base of the splash screen: its state flags, main-thread handler and the countdown's hooks. */
public class BaseActivity extends AppCompatActivity {
    public boolean created;
    public boolean countdownCanceled;
    /**
     * This handler is bound to the main looper, so anything posted to it runs on the UI thread
     * from any thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * These hooks do nothing here. Subclasses give them behaviour.
     */
    public void hideProgress() {
    }

    public void onCountdownCancel() {
    }

    public void onSplashFinished() {
    }

    /** Opens the privacy policy in the browser. */
    public void openPrivacyPolicy() {
        // The URL comes from string resources. With no app to handle ACTION_VIEW, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
    }
}
