/*
 * At process start, initializes the one ad SDK that Extensions selects: Adad with the ad token and
 * test-mode flag, Tapsell with the token and a configuration whose permission handler mode is 0,
 * and nothing for magnet or any other type.
 */
package asr.eta.fak;

import android.app.Application;

import ir.talriza.core.Adad;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

public class startApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        if(Extensions.UsingAdad() == Extensions.AdsType.adad)
        {
            Adad.initialize(Extensions.getAdToken());
            Adad.setTestMode(Extensions.AdsIsTestMode());
        }
        else if (Extensions.UsingAdad() == Extensions.AdsType.tapsll)
        {
            // Tappsell Adds

            TapsellConfiguration config = new TapsellConfiguration(this);
            config.setPermissionHandlerMode(0);
            Tapsell.initialize(this, config, Extensions.getAdToken());
        }

        else if (Extensions.UsingAdad() == Extensions.AdsType.magnet)
        {
            // nothing is initialized for this ad network
        }
    }

}
