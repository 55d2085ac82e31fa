/*
 * Maps icon names given as strings to drawable resources bundled with this module. fromName
 * searches every constant, comparing its key with an exact, case-sensitive match, and getResId
 * returns the drawable of the constant it finds. The key is the constructor's second argument and
 * does not always equal the constant's name.
 */
package ir.talriza.notification.notification;

import ir.talriza.notification.R;

public enum NotificationIcon {
	ADD_BOX(R.drawable.add_box, "add_box"),
	/**
	 * The lookup key is "airplane", so "air_plane" finds nothing and falls back to NOTIFICATION.
	 */
	AIR_PLANE(R.drawable.air_plane, "airplane"),
	ALARM(R.drawable.alarm, "alarm"),
	ANNOUNCEMENT(R.drawable.announcement, "announcement"),
	APPS(R.drawable.apps, "apps"),
	ATTACH(R.drawable.attach, "attach"),
	ATTACH_MONEY(R.drawable.attach_money, "attach_money"),
	AUDIO_TRACK(R.drawable.audio_track, "audio_track"),
	BUILD(R.drawable.build, "build"),
	BUSINESS(R.drawable.business, "business"),
	CALL(R.drawable.call, "call"),
	CANCEL(R.drawable.cancel, "cancel"),
	CARD_GIFT_CARD(R.drawable.gift, "card_gift_card"),
	CHAT(R.drawable.chat, "chat"),
	CHECK(R.drawable.check, "check"),
	CHECK_BOX(R.drawable.check_box, "check_box"),
	CLOSE(R.drawable.close, "close"),
	DELETE(R.drawable.delete, "delete"),
	EDIT(R.drawable.edit, "edit"),
	EMAIL(R.drawable.email, "email"),
	EMPTY(R.drawable.empty, "empty"),
	EVENT(R.drawable.event, "event"),
	EXIT_TO_APP(R.drawable.exit_to_app, "exit_to_app"),
	FAVORITE(R.drawable.favorite, "favorite"),
	FILE_DOWNLOAD(R.drawable.file_download, "file_download"),
	FILE_UPLOAD(R.drawable.file_upload, "file_upload"),
	FLAG(R.drawable.flag, "flag"),
	FORWARD(R.drawable.forward, "forward"),
	GROUP(R.drawable.group, "group"),
	HELP(R.drawable.help, "help"),
	HIGHLIGHT_OFF(R.drawable.highlight_off, "highlight_off"),
	HISTORY(R.drawable.history, "history"),
	HOME(R.drawable.home, "home"),
	INFO(R.drawable.info, "info"),
	LANGUAGE(R.drawable.language, "language"),
	LOCAL_CAFE(R.drawable.local_cafe, "local_cafe"),
	LOCAL_DINING(R.drawable.local_dining, "local_dining"),
	LOCAL_OFFER(R.drawable.local_offer, "local_offer"),
	LOYALTY(R.drawable.loyalty, "loyalty"),
	MAP(R.drawable.map, "map"),
	MOOD(R.drawable.mood, "mood"),
	MOOD_BAD(R.drawable.mood_bad, "mood_bad"),
	/**
	 * The fallback that fromName returns; its key is the plural "notifications", so the singular
	 * "notification" reaches this constant only through the fallback.
	 */
	NOTIFICATION(R.drawable.notification, "notifications"),
	OPEN_IN_BROWSER(R.drawable.open_in_browser, "open_in_browser"),
	PAUSE_CIRCLE_FILLED(R.drawable.pause, "pause_circle_filled"),
	PAYMENT(R.drawable.payment, "payment"),
	PHONE_ANDROID(R.drawable.phone, "phone_android"),
	/**
	 * Matched by "photo_camera", not by a key derived from the constant name.
	 */
	PHONE_CAMERA(R.drawable.phone_camera, "photo_camera"),
	PLACE(R.drawable.place, "place"),
	POLL(R.drawable.poll, "poll"),
	REPLY(R.drawable.reply, "reply"),
	SAVE(R.drawable.save, "save"),
	SCHOOL(R.drawable.school, "school"),
	SEARCH(R.drawable.search, "search"),
	/**
	 * Matched by the plural "settings".
	 */
	SETTING(R.drawable.setting, "settings"),
	SHARE(R.drawable.share, "share"),
	SHOPPING_BASKET(R.drawable.shopping_basket, "shopping_basket"),
	SHOPPING_CART(R.drawable.shopping_cart, "shopping_cart"),
	SMS(R.drawable.sms, "sms"),
	STAR(R.drawable.star, "star"),
	STORE(R.drawable.store, "store"),
	SYNC(R.drawable.sync, "sync"),
	THUMB_DOWN(R.drawable.thumb_down, "thumb_down"),
	THUMB_UP(R.drawable.thumb_up, "thumb_up"),
	VIEW_LIST(R.drawable.view_list, "view_list"),
	VISIBILITY(R.drawable.visibility, "visibility"),
	VISIBILITY_OFF(R.drawable.visibility_off, "visibility_off"),
	WORK(R.drawable.work, "work");

	private final int resId;
	/**
	 * The lookup key compared in fromName; it is separate from name(), which still returns the
	 * identifier, for example AIR_PLANE rather than "airplane".
	 */
	private final String name;

	NotificationIcon(int drawable, String name) {
		this.resId = drawable;
		this.name = name;
	}

	// Falls back to NOTIFICATION when the name is empty or unknown.
	public static NotificationIcon fromName(String iconName) {
		NotificationIcon result = NOTIFICATION;
		// A null or empty argument skips the search and keeps NOTIFICATION, and so does a key
		// differing only in case, for example "Alarm".
		if (iconName != null && !iconName.isEmpty()) {
			// The loop keeps going after a match, but every key is distinct, so at most one
			// constant matches and the result is the same as stopping early.
			for (NotificationIcon notificationIcon : (NotificationIcon[]) values().clone()) {
				if (notificationIcon.name.equals(iconName)) {
					result = notificationIcon;
				}
			}
		}

		return result;
	}

	/**
	 * An R.drawable resource id that can be passed wherever Android expects a drawable resource.
	 */
	public final int getResId() {
		return this.resId;
	}
}
