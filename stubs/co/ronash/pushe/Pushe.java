// Stand-in for the Pushe push-notification client: no push server is reached; messages are handed
// to the app's PusheListenerService by an intent (see PusheListenerService).
package co.ronash.pushe;

import android.content.Context;

public class Pushe {
    private static boolean initialized;

    public static void initialize(Context context, boolean showDialog) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
