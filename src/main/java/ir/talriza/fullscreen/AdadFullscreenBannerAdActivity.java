/*
 * Shows a fullscreen banner. onCreate reads the container type from the launching intent, forces a
 * portrait window with no title and hands the intent to a delegate. On the back key, the delegate
 * gets to react first, and then the default handling closes the screen.
 */
package ir.talriza.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.AdadException;

public class AdadFullscreenBannerAdActivity extends Activity {

    private FullscreenBannerAdActivityDelegate delegate;

    @Override
    public void onBackPressed() {
        if (delegate != null) {
            delegate.handleBackPressed();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        AdContainerType containerType = (AdContainerType)
                intent.getSerializableExtra("i_a_a_t");

        // requestWindowFeature has to run before any content is set, so it comes before the
        // delegate is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Any other container type ends creation with an exception.
        if (!containerType.equals(AdContainerType.FULLSCREEN_BANNER)) {
            throw new AdadException("Adad activity wrong ad type");
        }

        delegate = new FullscreenBannerAdActivityDelegate(this);
        delegate.handleIntent(intent);
    }

}
