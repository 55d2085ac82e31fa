/*
 * Gathers the fields of a NotificationModel through chained setters that each return this; create
 * hands them to the constructor, and build returns the same result as Object for IBuilder. Unset
 * fields arrive as null, or as zero for displayTime. Each path setter writes the same field as its
 * URL counterpart, so whichever of the pair runs last decides the value passed on.
 */
package ir.talriza.notification.model;

import ir.talriza.core.IBuilder;

public final class NotificationModelBuilder implements IBuilder {
	private String text;
	private int displayTime;
	private String category;
	private String subtitle;
	private String smallIconUrl;
	private String callToAction;
	private String clickUrl;
	private String largeIconUrl;
	private String actionText;
	private String trackingUrl;
	private String deepLink;
	private String footer;
	private String title;
	private String bigPictureUrl;

	public final NotificationModel create() {
		// The constructor takes title, text, big picture, large icon and action text before
		// displayTime, then the remaining strings; keep this order in step with
		// NotificationModel's parameters.
		return new NotificationModel(this.title, this.text, this.bigPictureUrl, this.largeIconUrl, this.actionText, this.displayTime, this.subtitle, this.smallIconUrl, this.callToAction, this.clickUrl, this.trackingUrl, this.deepLink, this.footer, this.category);
	}

	public final NotificationModelBuilder setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
		return this;
	}

	public final NotificationModelBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public final NotificationModelBuilder setText(String text) {
		this.text = text;
		return this;
	}

	@Override
	public final Object build() {
		return this.create();
	}

	public final NotificationModelBuilder setBigPictureUrl(String bigPictureUrl) {
		this.bigPictureUrl = bigPictureUrl;
		return this;
	}

	public final NotificationModelBuilder setLargeIconUrl(String largeIconUrl) {
		this.largeIconUrl = largeIconUrl;
		return this;
	}

	public final NotificationModelBuilder setActionText(String actionText) {
		this.actionText = actionText;
		return this;
	}

	public final NotificationModelBuilder setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	public final NotificationModelBuilder setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
		return this;
	}

	public final NotificationModelBuilder setCallToAction(String callToAction) {
		this.callToAction = callToAction;
		return this;
	}

	public final NotificationModelBuilder setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
		return this;
	}

	public final NotificationModelBuilder setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
		return this;
	}

	public final NotificationModelBuilder setDeepLink(String deepLink) {
		this.deepLink = deepLink;
		return this;
	}

	public final NotificationModelBuilder setFooter(String footer) {
		this.footer = footer;
		return this;
	}

	public final NotificationModelBuilder setCategory(String category) {
		this.category = category;
		return this;
	}

	/**
	 * The downloaded large icon's file, shown in place of its URL.
	 */
	public final NotificationModelBuilder setLargeIconPath(String largeIconPath) {
		// Overwrites largeIconUrl instead of using a separate field, so the order of calls
		// matters: setLargeIconPath(p) followed by setLargeIconUrl(u) passes u, and the reverse
		// order passes p.
		this.largeIconUrl = largeIconPath;
		return this;
	}

	/**
	 * The downloaded big picture's file, shown in place of its URL.
	 */
	public final NotificationModelBuilder setBigPicturePath(String bigPicturePath) {
		// Shares bigPictureUrl with setBigPictureUrl, so the later of the two calls wins.
		this.bigPictureUrl = bigPicturePath;
		return this;
	}
}
