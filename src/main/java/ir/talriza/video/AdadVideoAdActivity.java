/*
 * A landscape, title-less activity that plays one video ad. onCreate reads the container type and
 * the ad model from the launching intent and builds a layout holding a VideoAdPlayer. It rejects
 * any other container type with an AdadException. The back key is ignored while the player reports
 * playback in progress. Otherwise the close is reported to the server before the activity finishes
 * normally.
 */
package ir.talriza.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.AdadException;
import ir.talriza.core.Utility;
import ir.talriza.video.model.VideoAd;

/**
 * An activity for video advertising.
 */
public class AdadVideoAdActivity extends Activity {

    /**
     * Stays null until onCreate builds it, which is why onBackPressed checks for null.
     */
    private VideoAdPlayer videoView;

    @Override
    public void onBackPressed() {
        if (videoView != null) {
            // the view may consume the back press while the video is playing
            if (!videoView.isInProgress()) {
                videoView.reportClosedToServer();
            } else {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // The code that starts this activity must put the container type under this key and the
        // VideoAd model under "i_v_p_m".
        AdContainerType type =
                (AdContainerType) intent.getSerializableExtra("i_a_a_t");
        if (type.equals(AdContainerType.VIDEO_FULL) ||
                type.equals(AdContainerType.VIDEO_CLOSABLE) ||
                type.equals(AdContainerType.VIDEO)) {
            // requestWindowFeature must run before setContentView, or the platform throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            VideoAd ad = intent.getParcelableExtra("i_v_p_m");
            RelativeLayout root = new RelativeLayout(this);
            root.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            root.setId(Utility.generateUniqueId());
            videoView = new VideoAdPlayer(this);
            videoView.setAdModel(ad);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            videoView.setLayoutParams(layoutParams);
            root.addView(videoView);
            setContentView(root);
        } else {
            // Any other container type ends onCreate with this exception, before any content is
            // set.
            throw new AdadException("Wrong ad type for AdadVideoAdActivity");
        }
        AnLogger.debug("ADAD_SDK", "handleVideo method called and finished successfully in AdadActivity");
    }
}
