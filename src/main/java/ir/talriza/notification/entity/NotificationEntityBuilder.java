/*
 * Collects the fields of a notification one setter at a time and creates a NotificationModelEntity
 * from whatever has been set. String fields that were never set stay null. Each create call builds
 * a new entity from the current values, so the builder can be reused.
 */
package ir.talriza.notification.entity;

import ir.talriza.core.IBuilder;

/**
 * Builder of {@link NotificationModelEntity}
 */
public final class NotificationEntityBuilder implements IBuilder {

    private String title;
    private String message;
    private String imageUrl;
    private String iconUrl;
    private String actionUrl;
    /**
     * The only primitive field, so it defaults to 0 rather than null when setDisplayType is not
     * called.
     */
    private int displayType;
    private String category;
    private String subtitle;
    private String ticker;
    private String color;
    private String channelId;
    private String bigText;
    private String summary;
    private String extra;

    /**
     * @return {@link NotificationModelEntity}
     */
    public NotificationModelEntity create() {
        // Arguments are passed by position, so this order must match the NotificationModelEntity
        // constructor. Swapping two String fields here would still compile and would silently mix
        // up their values.
        return new NotificationModelEntity(title, message, imageUrl, iconUrl, actionUrl, displayType,
                category, subtitle, ticker, color, channelId, bigText, summary, extra);
    }

    public NotificationEntityBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationEntityBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public NotificationEntityBuilder setDisplayType(int displayType) {
        this.displayType = displayType;
        return this;
    }

    public NotificationEntityBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public NotificationEntityBuilder setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public NotificationEntityBuilder setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public NotificationEntityBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public NotificationEntityBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public NotificationEntityBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationEntityBuilder setColor(String color) {
        this.color = color;
        return this;
    }

    public NotificationEntityBuilder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public NotificationEntityBuilder setBigText(String bigText) {
        this.bigText = bigText;
        return this;
    }

    public NotificationEntityBuilder setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public NotificationEntityBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public Object build() {
        // Declared through the raw IBuilder, so callers get an Object back, while create returns
        // the typed entity.
        return create();
    }

}
