/*
 * Maps a NotificationModelEntity to a NotificationModel by copying its fields into a
 * NotificationModelBuilder. transform and the static toModel give the same result, and the static
 * form can be called without a mapper instance.
 */
package ir.talriza.notification.model.mapper;

import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.notification.entity.NotificationModelEntity;
import ir.talriza.notification.model.NotificationModel;
import ir.talriza.notification.model.NotificationModelBuilder;

public final class NotificationModelMapper implements IMapper<NotificationModel, NotificationModelEntity> {
	@Override
	public final NotificationModel transform(NotificationModelEntity entity) {
		return toModel(entity);
	}

	public static NotificationModel toModel(NotificationModelEntity notificationModelEntity) {
		NotificationModel notificationModel = null;
		if (notificationModelEntity != null) {
			// A null entity returns null before any getter runs. All fourteen builder fields are
			// copied through the URL setters; the path setters are not called, so the icon and
			// picture fields keep the entity's URLs.
			notificationModel = (new NotificationModelBuilder()).setTrackingUrl(notificationModelEntity.getTrackingUrl()).setSmallIconUrl(notificationModelEntity.getSmallIconUrl()).setCallToAction(notificationModelEntity.getCallToAction()).setTitle(notificationModelEntity.getTitle()).setDeepLink(notificationModelEntity.getDeepLink()).setText(notificationModelEntity.getText()).setDisplayTime(notificationModelEntity.getDisplayTime()).setSubtitle(notificationModelEntity.getSubtitle()).setBigPictureUrl(notificationModelEntity.getBigPictureUrl()).setClickUrl(notificationModelEntity.getClickUrl()).setLargeIconUrl(notificationModelEntity.getLargeIconUrl()).setActionText(notificationModelEntity.getActionText()).setFooter(notificationModelEntity.getFooter()).setCategory(notificationModelEntity.getCategory()).create();
		}

		return notificationModel;
	}
}
