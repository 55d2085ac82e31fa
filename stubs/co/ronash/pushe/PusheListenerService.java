// Stand-in for the Pushe push-notification client: the service that receives a push message.
// Started with the extras "message" and "content" (JSON text), it hands them to onMessageReceived.
package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PusheListenerService extends Service {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CONTENT = "content";

    public abstract void onMessageReceived(JSONObject message, JSONObject content);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            try {
                String content = intent.getStringExtra(EXTRA_CONTENT);
                onMessageReceived(new JSONObject(intent.getStringExtra(EXTRA_MESSAGE)),
                        content == null ? new JSONObject() : new JSONObject(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
