// Stand-in for the Pushe push-notification client: no push server is reached; messages are handed
// to the app's PusheListenerService by an intent (see PusheListenerService).
package co.ronash.pushe;

import android.content.Context;

public class Pushe {

    /**
     * There is no push server to register with.
     */
    public static void initialize(Context context, boolean showDialog) {
    }
}
