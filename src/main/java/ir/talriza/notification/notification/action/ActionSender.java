package ir.talriza.notification.notification.action;

import android.content.Context;

import ir.talriza.core.MessageSender;
import ir.talriza.notification.model.NotificationAdModel;
import ir.talriza.notification.notification.events.NotificationShower;

/**
 * Shows a notification ad and reports that it was shown.
 */
public class ActionSender {
    private final NotificationShower shower;

    public ActionSender(String containerId, MessageSender messageSender) {
        shower = new NotificationShower(containerId, messageSender);
    }

    public void send(Context context, NotificationAdModel model) {
        shower.show(context, model);
    }
}
