/*
 * Handles each notification click or delete intent on the IntentService worker thread and turns it
 * into a local broadcast through a MessageSender. The intent's action selects the event: click
 * sends ON_ACTION with the ClickActionModel, and delete sends ON_CLOSE with the DeleteActionModel.
 * Both use the same message id and the same "m" value. A null intent or any other action sends
 * nothing.
 */
package ir.talriza.notification.notification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import ir.talriza.ad.AdEvent;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.MessageSender;
import ir.talriza.notification.model.ClickActionModel;
import ir.talriza.notification.model.DeleteActionModel;

public class AdadNotificationActionIntentService extends IntentService {
	public AdadNotificationActionIntentService() {
		super("AdadNotificationActionIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			// A fresh sender is created for each intent, using the application context so that no
			// service-scoped context is held.
			MessageSender messageSender = new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(this.getApplicationContext()));
			messageSender.setMessageId("a_c_i_p_n");
			String action = intent.getAction();
			if ("ir.talriza.notification.actions.adad_notification_action.click".equals(action)) {
				// The parcelable under "data" is forwarded unchanged; if the extra is absent,
				// getParcelableExtra returns null and null is placed in the bundle.
				ClickActionModel clickActionModel = (ClickActionModel) intent.getParcelableExtra("data");
				Bundle bundle = new Bundle();
				bundle.putString("m", "m_a_e");
				bundle.putSerializable("a_e", AdEvent.ON_ACTION);
				bundle.putParcelable("data", clickActionModel);
				messageSender.setData(bundle);
				messageSender.sendMessage();
			} else if ("ir.talriza.notification.actions.adad_notification_action.delete".equals(action)) {
				DeleteActionModel deleteActionModel = (DeleteActionModel) intent.getParcelableExtra("data");
				Bundle bundle = new Bundle();
				bundle.putString("m", "m_a_e");
				bundle.putSerializable("a_e", AdEvent.ON_CLOSE);
				bundle.putParcelable("data", deleteActionModel);
				messageSender.setData(bundle);
				messageSender.sendMessage();
			}
		}

	}
}
