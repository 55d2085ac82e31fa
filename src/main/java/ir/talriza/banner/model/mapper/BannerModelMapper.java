/*
 * Maps a BannerEntity field by field onto a BannerModelBuilder and returns the built BannerModel.
 * It returns null when the entity is null.
 */
package ir.talriza.banner.model.mapper;

import ir.talriza.banner.entity.response.BannerEntity;
import ir.talriza.banner.model.BannerModel;
import ir.talriza.banner.model.BannerModelBuilder;
import ir.talriza.core.model.mapper.IMapper;

public class BannerModelMapper implements IMapper<BannerModel, BannerEntity> {

    @Override
    public BannerModel transform(BannerEntity bannerEntity) {
        BannerModel bannerModel = null;
        if (bannerEntity != null) {
            // Calls createBannerModel instead of build() because build() returns an untyped
            // Object.
            bannerModel = new BannerModelBuilder()
                .setBannerClickUrl(bannerEntity.getBannerClickUrl())
                .setBannerCloseUrl(bannerEntity.getBannerCloseUrl())
                .setBannerViewUrl(bannerEntity.getBannerViewUrl())
                .setBannerContent(bannerEntity.getBannerContent())
                .setBannerWidth(bannerEntity.getBannerWidth())
                .setBannerHeight(bannerEntity.getBannerHeight())
                .createBannerModel();
        }

        return bannerModel;
    }
}
