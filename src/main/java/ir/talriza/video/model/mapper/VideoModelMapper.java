package ir.talriza.video.model.mapper;

import ir.talriza.ad.AdType;
import ir.talriza.banner.model.mapper.BannerModelMapper;
import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.core.model.mapper.TargetModelMapper;
import ir.talriza.video.model.VideoAdModel;
import ir.talriza.video.model.VideoAdModelBuilder;
import ir.talriza.video.response.VideoAdResponse;

public class VideoModelMapper implements IMapper<VideoAdModel, VideoAdResponse> {
    private final VideoTypeMapper videoTypeMapper;
    private final BannerModelMapper bannerModelMapper;
    private final TargetModelMapper targetModelMapper;

    public VideoModelMapper(VideoTypeMapper videoTypeMapper, BannerModelMapper bannerModelMapper,
                            TargetModelMapper targetModelMapper) {
        this.videoTypeMapper = videoTypeMapper;
        this.bannerModelMapper = bannerModelMapper;
        this.targetModelMapper = targetModelMapper;
    }

    @Override
    public VideoAdModel transform(VideoAdResponse response) {
        if (response == null)
            return null;
        return new VideoAdModelBuilder()
                .setData(videoTypeMapper.transform(response.getVideo()))
                .setBanner(bannerModelMapper.transform(response.getBanner()))
                .setTarget(targetModelMapper.transform(response.getTargetEntity()))
                .setAdType(AdType.fromCode(response.getAdType()))
                .setAdId(response.getAdId())
                .setImpressionId(response.getImpressionId())
                .setPriceModel(response.getPriceModel())
                .setRefreshInterval(response.getRefreshInterval())
                .setErrorRefreshInterval(response.getErrorRefreshInterval())
                .setNoContentRefreshInterval(response.getNoContentRefreshInterval())
                .setJsClientVersion(response.getJsClientVersion())
                .setDisableSdk(response.isDisableSdk())
                .setImpressionUrl(response.getImpressionUrl())
                .create();
    }
}
