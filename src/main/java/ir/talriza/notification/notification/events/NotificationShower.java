/*
 * Turns a notification ad model into a posted system notification, then reports a show event. show
 * copies the model's text, icon, picture and sound fields into a NotificationContentBuilder. It
 * attaches click and delete pending intents that carry action models for
 * AdadNotificationActionIntentService, then builds and shows the notification. Only after that
 * does it send a bundle through the shared MessageSender under the stored message id.
 */
package ir.talriza.notification.notification.events;

import android.content.Context;
import android.os.Bundle;

import ir.talriza.ad.AdEvent;
import ir.talriza.core.MessageSender;
import ir.talriza.core.Utility;
import ir.talriza.notification.model.ClickActionModelBuilder;
import ir.talriza.notification.model.DeleteActionModelBuilder;
import ir.talriza.notification.model.NotificationAdModel;
import ir.talriza.notification.notification.NotificationContentBuilder;
import ir.talriza.notification.notification.NotificationIcon;
import ir.talriza.notification.notification.intents.ClickPendingIntentProvider;
import ir.talriza.notification.notification.intents.DeletePendingIntentProvider;

public final class NotificationShower
{
  /**
   * Set on the sender right before each show event is sent.
   */
  private final String messageId;
  private final MessageSender messageSender;
  
  public NotificationShower(String messageId, MessageSender messageSender)
  {
    this.messageId = messageId;
    this.messageSender = messageSender;
  }
  
  public final void show(Context context, NotificationAdModel adModel)
  {
    // A null model is ignored: no notification is shown and no show event is sent.
    if (adModel != null)
    {
      // Each of the three generateUniqueId calls gives its own value: one is the notification id,
      // and the other two are the request codes of the click and delete pending intents. The small
      // icon name is resolved to a resource id through NotificationIcon.
      new NotificationContentBuilder(Utility.generateUniqueId()).setTitle(adModel.getNotificationModel().getTitle()).setText(adModel.getNotificationModel().getText()).setSubText(adModel.getNotificationModel().getSubText()).setLargeIconPath(adModel.getNotificationModel().getLargeIcon()).setSmallIcon(NotificationIcon.fromName(adModel.getNotificationModel().getSmallIconName()).getResId()).setBigPicturePath(adModel.getNotificationModel().getBigPicture()).setBigContentTitle(adModel.getNotificationModel().getBigContentTitle()).setSummaryText(adModel.getNotificationModel().getSummaryText()).setBigText(adModel.getNotificationModel().getBigText()).setSoundUri(adModel.getNotificationModel().getSoundUri()).setContentIntent(new ClickPendingIntentProvider(context, Utility.generateUniqueId(), new ClickActionModelBuilder().setDeepLink(adModel.getPriceModel()).setTargetModel(adModel.getTargetModel()).setDelay(adModel.getAdId()).setMessage(adModel.getNotificationModel().getClickActionData()).create())).setDeleteIntent(new DeletePendingIntentProvider(context, Utility.generateUniqueId(), new DeleteActionModelBuilder().setTimestamp(adModel.getAdId()).setImpressionId(adModel.getNotificationModel().getDeleteActionData()).create())).build()
        .show(context);
      // The message id is set on the sender before the data and send calls, so the event goes out
      // under this shower's id even if the same sender was last set to another id.
      this.messageSender.setMessageId(this.messageId);
      Bundle bundle = new Bundle();
      bundle.putString("m", "m_a_e");
      bundle.putSerializable("a_e", AdEvent.ON_SHOW);
      bundle.putSerializable("data", adModel.getNotificationModel().getShowEventData());
      this.messageSender.setData(bundle);
      this.messageSender.sendMessage();
    }
  }
}
