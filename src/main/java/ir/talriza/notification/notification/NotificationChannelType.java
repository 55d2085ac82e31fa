/*
 * Channels for ad notifications; NotificationContent.show passes getChannelId() to the compat
 * builder.
 */
package ir.talriza.notification.notification;

public enum NotificationChannelType {
  ADVERTISING("adv", "adv channel");
  private final String channelId;
  private final String channelName;

  NotificationChannelType(String channelId, String channelName) {
    this.channelId = channelId;
    this.channelName = channelName;
  }

  public String getChannelId() {
    return channelId;
  }
}
