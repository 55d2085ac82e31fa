/*
 * Holds everything needed for one notification and posts it. The package-private constructor takes
 * every field, usually from NotificationContentBuilder. show(Context) builds a NotificationCompat
 * notification on the channel's id and adds each optional part only when it is set. It then posts
 * through NotificationManager under the tag "adad" and the given id.
 */
package ir.talriza.notification.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.norroza.anlogger.AnLogger;

public final class NotificationContent {
  private static final String TAG = "ADAD_SDK";

  private final int notificationId;
  private final NotificationChannelType channel;
  private final int smallIcon;
  /**
   * Providers are asked for their PendingIntent only inside show(). A null result leaves that
   * intent off the notification.
   */
  private final PendingIntentProvider contentIntent;
  private final PendingIntentProvider deleteIntent;
  private final String title;
  private final String text;
  private final String subText;
  private final String soundUri;

  private final String largeIconPath;

  private final String bigText;
  private final String bigPicturePath;
  private final String bigContentTitle;
  private final String summaryText;

  NotificationContent(String title, String text, String subText, String soundUri,
      int smallIcon, NotificationChannelType channel, int notificationId,
      PendingIntentProvider contentIntent, PendingIntentProvider deleteIntent,
      String largeIconPath, String bigPicturePath, String bigText, String summaryText,
      String bigContentTitle) {
    this.title = title;
    this.text = text;
    this.subText = subText;
    this.soundUri = soundUri;
    this.smallIcon = smallIcon;
    this.channel = channel;
    this.notificationId = notificationId;
    this.contentIntent = contentIntent;
    this.deleteIntent = deleteIntent;
    this.largeIconPath = largeIconPath;
    this.bigPicturePath = bigPicturePath;
    this.bigText = bigText;
    this.summaryText = summaryText;
    this.bigContentTitle = bigContentTitle;
  }

  public void show(Context context) {
    // Auto-cancel removes the notification when the user taps it.
    NotificationCompat.Builder builderCompat = new NotificationCompat.Builder(context, channel.getChannelId())
        .setAutoCancel(true)
        .setSmallIcon(smallIcon);

    if (title != null) builderCompat.setContentTitle(title);
    if (text != null) builderCompat.setContentText(text);
    if (subText != null) builderCompat.setSubText(subText);
    // A null soundUri falls back to the system default notification sound instead of silence.
    Uri sound = soundUri != null ? Uri.parse(soundUri) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    builderCompat.setSound(sound);

    if (contentIntent != null) {
      PendingIntent pendingIntent = contentIntent.getPendingIntent();
      if (pendingIntent != null) {
        builderCompat.setContentIntent(pendingIntent);
      }
    }
    if (deleteIntent != null) {
      PendingIntent pendingIntent = deleteIntent.getPendingIntent();
      if (pendingIntent != null) {
        builderCompat.setDeleteIntent(pendingIntent);
      }
    }

    if (largeIconPath != null && !largeIconPath.isEmpty()) {
      // BitmapFactory.decodeFile returns null for a missing or undecodable file, which leaves the
      // notification without a large icon.
      builderCompat.setLargeIcon(BitmapFactory.decodeFile(largeIconPath));
    }

    if (bigText != null && !bigText.isEmpty()) {
      // Null bigContentTitle or summaryText simply leave those parts of the expanded view unset.
      builderCompat.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText)
          .setBigContentTitle(bigContentTitle)
          .setSummaryText(summaryText));
    }

    if (bigPicturePath != null && !bigPicturePath.isEmpty()) {
      Bitmap image = BitmapFactory.decodeFile(bigPicturePath);
      // setStyle replaces any earlier style. If both bigText and bigPicturePath are set, the
      // picture style wins and the big text is not shown.
      builderCompat.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image)
          .setSummaryText(summaryText)
          .setBigContentTitle(bigContentTitle));
    }
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = builderCompat.build();
    if (largeIconPath != null && !largeIconPath.isEmpty()) {
      // hide the system "right_icon" view when a large icon is set
      int id = context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
      if (id != 0 && notification.contentView != null) {
        notification.contentView.setViewVisibility(id, View.INVISIBLE);
      }
    }
    if (manager != null) {
      // Posting with the same tag and id replaces an earlier notification that was posted with
      // that pair.
      manager.notify("adad", notificationId, notification);
    } else {
      AnLogger.debug(TAG, "notificationManager is null, can't show notification");
    }
  }


}
