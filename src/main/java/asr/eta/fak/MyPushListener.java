/*
 * Handles incoming push messages: a non-empty message's "intent" string opens through
 * Config.OpenIntent when wrapped in braces, or else as a URL through Config.OpenURL, with the
 * application context.
 */
package asr.eta.fak;

import co.ronash.pushe.PusheListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushListener extends PusheListenerService {

    @Override
    public void onMessageReceived(JSONObject message, JSONObject content) {
        if (message.length() == 0) {
            return;
        }

        try {
            // A missing "intent" key throws JSONException, which is only printed.
            String url = message.getString("intent");
            if (!url.isEmpty()) {
                if (url.startsWith("{") && url.endsWith("}"))
                    Config.OpenIntent(url, getApplicationContext());
                else
                    Config.OpenURL(getApplicationContext(), url);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
