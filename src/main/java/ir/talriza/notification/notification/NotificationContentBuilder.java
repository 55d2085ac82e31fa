/*
 * Collects notification settings through chained setters and produces a NotificationContent. The
 * id is fixed by the constructor. The small icon and channel have defaults, and every other field
 * stays null until set, which NotificationContent treats as absent.
 */
package ir.talriza.notification.notification;

import ir.talriza.notification.R;

public final class NotificationContentBuilder {
  private final int notificationId;
  private String title;
  private String text;
  private String subText;
  private String soundUri;
  private int smallIcon;
  private NotificationChannelType channel;
  private PendingIntentProvider contentIntent;
  private PendingIntentProvider deleteIntent;
  private String largeIconPath;
  private String bigPicturePath;
  private String bigText;
  private String summaryText;
  private String bigContentTitle;


  public NotificationContentBuilder(int id) {
    this.notificationId = id;
    // Default small icon from this module's resources; setSmallIcon overrides it.
    this.smallIcon = R.drawable.R;
    channel = NotificationChannelType.ADVERTISING;
  }

  /**
   * Can be called repeatedly. Each call snapshots the current field values into a new
   * NotificationContent.
   */
  public NotificationContent build() {
    return new NotificationContent(
        title, text, subText, soundUri, smallIcon, channel, notificationId, contentIntent,
        deleteIntent, largeIconPath, bigPicturePath, bigText, summaryText, bigContentTitle);
  }

  public NotificationContentBuilder setSmallIcon(int smallIcon) {
    this.smallIcon = smallIcon;
    return this;
  }

  public NotificationContentBuilder setContentIntent(PendingIntentProvider intent) {
    contentIntent = intent;
    return this;
  }

  public NotificationContentBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public NotificationContentBuilder setDeleteIntent(PendingIntentProvider intent) {
    deleteIntent = intent;
    return this;
  }

  public NotificationContentBuilder setText(String text) {
    this.text = text;
    return this;
  }

  public NotificationContentBuilder setSubText(String subText) {
    this.subText = subText;
    return this;
  }

  /**
   * The string is parsed as a Uri only when the notification is shown. Leaving it null selects the
   * default notification sound.
   */
  public NotificationContentBuilder setSoundUri(String uriPath) {
    soundUri = uriPath;
    return this;
  }

  /**
   * A file path that is decoded from disk at show time. An empty string is treated like null.
   */
  public NotificationContentBuilder setLargeIconPath(String iconPath) {
    largeIconPath = iconPath;
    return this;
  }

  /**
   * When set together with setBigText, the picture style replaces the big-text style.
   */
  public NotificationContentBuilder setBigPicturePath(String imagePath) {
    bigPicturePath = imagePath;
    return this;
  }

  public NotificationContentBuilder setBigContentTitle(String title) {
    bigContentTitle = title;
    return this;
  }

  public NotificationContentBuilder setBigText(String text) {
    bigText = text;
    return this;
  }

  public NotificationContentBuilder setSummaryText(String text) {
    summaryText = text;
    return this;
  }
}
