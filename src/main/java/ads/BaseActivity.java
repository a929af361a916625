package ads;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the splash screen: its state flags, main-thread handler and the countdown's hooks. */
public class BaseActivity extends AppCompatActivity {
    public boolean created;
    public boolean countdownCanceled;
    public Handler handler = new Handler(Looper.getMainLooper());

    public void hideProgress() {
    }

    public void onCountdownCancel() {
    }

    public void onSplashFinished() {
    }
}
