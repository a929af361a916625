/*
 * Click listener for a content ad's view that opens the ad's link with an ACTION_VIEW intent,
 * started from the view's own context.
 */
package click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnodor.repeater.share.ads.bean.ContentAdsBean;

/** Opens a content ad's link when its call to action is clicked. */
public final class AdClickListener implements View.OnClickListener {
    private final View view;
    private final ContentAdsBean ad;

    public AdClickListener(View view, ContentAdsBean ad) {
        this.view = view;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link));
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
