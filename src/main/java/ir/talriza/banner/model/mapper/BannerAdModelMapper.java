/*
 * Converts a server BannerResponseEntity into a BannerAdModel. The nested banner entity goes to
 * BannerModelMapper, the target entity goes to TargetModelMapper, and the remaining scalar fields
 * are copied onto a BannerAdModel.Builder. Both mappers are injected through the constructor, so
 * one instance can be reused across responses.
 */
package ir.talriza.banner.model.mapper;

import ir.talriza.ad.AdType;
import ir.talriza.banner.entity.response.BannerResponseEntity;
import ir.talriza.banner.model.BannerAdModel;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.core.model.mapper.TargetModelMapper;

public class BannerAdModelMapper implements IMapper<BannerAdModel, BannerResponseEntity> {

    private final BannerModelMapper bannerModelMapper;
    private final TargetModelMapper targetModelMapper;

    public BannerAdModelMapper(BannerModelMapper bannerModelMapper,
                               TargetModelMapper targetModelMapper) {
        this.bannerModelMapper = bannerModelMapper;
        this.targetModelMapper = targetModelMapper;
    }

    @Override
    public BannerAdModel transform(BannerResponseEntity bannerResponseEntity) {
        // A null input yields null output rather than an exception, so callers must check the
        // result.
        BannerAdModel bannerAdModel = null;
        if (bannerResponseEntity != null) {
            // The ad type arrives as a code and AdType.fromCode turns it into the enum. The nested
            // mappers may receive null entities; BannerModelMapper returns null for a null banner
            // entity, which leaves the banner field null.
            bannerAdModel = new BannerAdModel.Builder()
                .setBannerModel(bannerModelMapper.transform(bannerResponseEntity.getBannerEntity()))
                .setPriceModel(bannerResponseEntity.getPriceModel())
                .setTargetModel(targetModelMapper.transform(bannerResponseEntity.getTargetEntity()))
                .setAdId(bannerResponseEntity.getAdId())
                .setAdType(AdType.fromCode(bannerResponseEntity.getAdType()))
                .setImpressionId(bannerResponseEntity.getImpressionId())
                .setRefreshInterval(bannerResponseEntity.getRefreshInterval())
                .setErrorRefreshInterval(bannerResponseEntity.getErrorRefreshInterval())
                .setNoContentRefreshInterval(bannerResponseEntity.getNoContentRefreshInterval())
                .setJsClientVersion(bannerResponseEntity.getJsClientVersion())
                .setDisableSdk(bannerResponseEntity.isDisableSdk())
                .setImpressionUrl(bannerResponseEntity.getImpressionUrl())
                .build();
        }

        return bannerAdModel;
    }
}
