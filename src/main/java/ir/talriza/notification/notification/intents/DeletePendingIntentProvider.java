/*
 * Wraps a delete action model in a one-shot PendingIntent. The intent starts
 * AdadNotificationActionIntentService with the delete action string and carries the model under
 * the data extra. NotificationShower passes it to the content builder's setDeleteIntent.
 */
package ir.talriza.notification.notification.intents;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ir.talriza.notification.model.DeleteActionModel;
import ir.talriza.notification.notification.AdadNotificationActionIntentService;
import ir.talriza.notification.notification.PendingIntentProvider;

public final class DeletePendingIntentProvider
  implements PendingIntentProvider
{
  private final Context context;
  private final DeleteActionModel data;
  /**
   * Request code passed to PendingIntent.getService; NotificationShower gives a fresh value per
   * notification.
   */
  private final int requestCode;
  
  public DeletePendingIntentProvider(Context context, int requestCode, DeleteActionModel data)
  {
    this.context = context;
    this.requestCode = requestCode;
    this.data = data;
  }
  
  @Override
  public final PendingIntent getPendingIntent()
  {
    Intent intent = new Intent("ir.talriza.notification.actions.adad_notification_action.delete");
    // Services are reached only by explicit intents from Android 5 on.
    intent.setClass(this.context, AdadNotificationActionIntentService.class);
    intent.putExtra("data", this.data);
    // 1073741824 is PendingIntent.FLAG_ONE_SHOT, so this pending intent can be sent at most once.
    return PendingIntent.getService(this.context, this.requestCode, intent, 1073741824);
  }
}
