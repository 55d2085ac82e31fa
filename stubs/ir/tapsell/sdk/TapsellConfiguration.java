// Stand-in for the Tapsell ad network (no ads): its configuration.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellConfiguration {

    public TapsellConfiguration(Context context) {
    }

    public void setPermissionHandlerMode(int mode) {
    }
}
