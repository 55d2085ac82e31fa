/*
 * Turns a NotificationAdEntity into a NotificationAdModel by copying its fields into a
 * NotificationAdModelBuilder. The nested notification and target entities are converted by their
 * own mappers. A null entity yields null.
 */
package ir.talriza.notification.model.mapper;

import ir.talriza.ad.AdType;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.core.model.mapper.TargetModelMapper;
import ir.talriza.notification.entity.NotificationAdEntity;
import ir.talriza.notification.model.NotificationAdModel;
import ir.talriza.notification.model.NotificationAdModelBuilder;

public final class NotificationAdModelMapper implements IMapper<NotificationAdModel, NotificationAdEntity> {
	private final NotificationModelMapper notificationModelMapper;
	private final TargetModelMapper targetModelMapper;

	public NotificationAdModelMapper(NotificationModelMapper notificationModelMapper, TargetModelMapper targetModelMapper) {
		this.notificationModelMapper = notificationModelMapper;
		this.targetModelMapper = targetModelMapper;
	}

	@Override
	public final NotificationAdModel transform(NotificationAdEntity entity) {
		NotificationAdModel notificationAdModel = null;
		if (entity != null) {
			// Unlike NotificationAdModel.fromJson, this path sets all twelve builder fields,
			// including the refresh intervals, JS client version, disable flag and impression URL.
			// The notification is mapped through the static NotificationModelMapper.toModel, while
			// the target goes through the injected TargetModelMapper. The numeric ad type is
			// converted by AdType.fromCode.
			notificationAdModel = (new NotificationAdModelBuilder()).setNotificationModel(NotificationModelMapper.toModel(entity.getNotification())).setPriceModel(entity.getPriceModel()).setTargetModel(this.targetModelMapper.transform(entity.getTargetEntity())).setAdId(entity.getAdId()).setAdType(AdType.fromCode(entity.getAdType())).setImpressionId(entity.getImpressionId()).setRefreshInterval(entity.getRefreshInterval()).setErrorRefreshInterval(entity.getErrorRefreshInterval()).setNoContentRefreshInterval(entity.getNoContentRefreshInterval()).setJsClientVersion(entity.getJsClientVersion()).setDisableSdk(entity.isDisableSdk()).setImpressionUrl(entity.getImpressionUrl()).create();
		}

		return notificationAdModel;
	}
}
