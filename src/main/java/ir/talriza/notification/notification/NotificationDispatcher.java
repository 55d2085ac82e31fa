/*
 * Routes a notification ad model by its notification type. Only type 13 is handled, by a new
 * ActionSender built from this dispatcher's container id and message sender.
 */
package ir.talriza.notification.notification;

import android.content.Context;

import ir.talriza.core.MessageSender;
import ir.talriza.notification.model.NotificationAdModel;
import ir.talriza.notification.notification.action.ActionSender;

public final class NotificationDispatcher {
  private final String containerId;
  private final MessageSender messageSender;

  public NotificationDispatcher(String containerId, MessageSender messageSender) {
    this.containerId = containerId;
    this.messageSender = messageSender;
  }

  public void send(Context context, NotificationAdModel notificationAdModel) {
    // Any other type falls through the switch and nothing is sent.
    switch (notificationAdModel.getNotificationModel().getType()) {
      case 13:
        new ActionSender(containerId, messageSender).send(context, notificationAdModel);
        break;
    }
  }
}
