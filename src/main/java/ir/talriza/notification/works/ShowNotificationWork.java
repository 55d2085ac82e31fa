/*
 * Worker that turns the JSON in its data input into a notification ad and hands it to
 * NotificationDispatcher. It copies the notification fields into a fresh NotificationModelBuilder
 * and downloads any large icon and big picture into local files, so the builder gets the saved
 * paths. It then rebuilds the ad model around the new notification model and dispatches it with a
 * local broadcast sender.
 */
package ir.talriza.notification.works;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.Utility;
import ir.talriza.notification.model.NotificationAdModel;
import ir.talriza.notification.model.NotificationAdModelBuilder;
import ir.talriza.notification.model.NotificationModel;
import ir.talriza.notification.model.NotificationModelBuilder;
import ir.talriza.notification.notification.NotificationDispatcher;

import java.util.UUID;

public class ShowNotificationWork
  extends Worker
{
  public ShowNotificationWork(@NonNull Context context, @NonNull WorkerParameters parameters)
  {
    super(context, parameters);
  }
  
  @NonNull
  public Result doWork()
  {
    AnLogger.debug("ADAD_SDK", "ShowNotificationWork started");
    // When the input yields a null model, the work fails without any dispatch.
    NotificationAdModel adModel = NotificationAdModel.fromJson(getInputData().getString("data"));
    if (adModel != null)
    {
      NotificationModel notificationModel = adModel.getNotificationModel();
      // A model without notification data still returns success, though nothing is dispatched.
      if (notificationModel != null)
      {
        NotificationModelBuilder notificationModelBuilder = new NotificationModelBuilder().setTitle(notificationModel.getTitle()).setText(notificationModel.getText()).setSubtitle(notificationModel.getSubText()).setSmallIconUrl(notificationModel.getSmallIconName()).setCallToAction(notificationModel.getBigContentTitle()).setActionText(notificationModel.getBigText()).setFooter(notificationModel.getSummaryText()).setClickUrl(notificationModel.getClickActionData()).setTrackingUrl(notificationModel.getShowEventData()).setDeepLink(notificationModel.getDeleteActionData()).setCategory(notificationModel.getCategory()).setDisplayTime(notificationModel.getDisplayTime());
        // Each download runs only for a non-null, non-empty source and saves under a random UUID
        // name with a .jpg suffix. A failed download is logged and its path is left unset, so the
        // notification is still dispatched without that image.
        if ((notificationModel.getLargeIcon() != null) && (!notificationModel.getLargeIcon().isEmpty())) {
          try
          {
            notificationModelBuilder.setLargeIconPath(Utility.downloadAndSaveFile(getApplicationContext(), notificationModel.getLargeIcon(), UUID.randomUUID().toString(), ".jpg"));
          }
          catch (Exception exception)
          {
            AnLogger.debug("ADAD_SDK", "Downloading  notification icon failed, " + (exception.getMessage() != null ? exception.getMessage() : ""));
          }
        }
        if ((notificationModel.getBigPicture() != null) && (!notificationModel.getBigPicture().isEmpty())) {
          try
          {
            notificationModelBuilder.setBigPicturePath(Utility.downloadAndSaveFile(getApplicationContext(), notificationModel.getBigPicture(), UUID.randomUUID().toString(), ".jpg"));
          }
          catch (Exception exception)
          {
            AnLogger.debug("ADAD_SDK", "Downloading  notification big picture failed, " + (exception.getMessage() != null ? exception.getMessage() : ""));
          }
        }
        // Ad fields are copied unchanged; only the notification model is replaced by the one
        // holding the downloaded paths.
        NotificationAdModelBuilder adModelBuilder = new NotificationAdModelBuilder().setAdId(adModel.getAdId()).setAdType(adModel.getAdType()).setImpressionId(adModel.getImpressionId()).setPriceModel(adModel.getPriceModel()).setRefreshInterval(adModel.getRefreshInterval()).setTargetModel(adModel.getTargetModel()).setNotificationModel(notificationModelBuilder.create());
        new NotificationDispatcher("a_c_i_p_n", new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getApplicationContext()))).send(getApplicationContext(), adModelBuilder.create());
      }
      // Success is returned even when one or both downloads failed.
      return Result.success();
    }
    return Result.failure();
  }
}
