package ir.talriza.banner;

import ir.talriza.banner.model.BannerAdModel;

/**
 * What the banner presenter reports back to its view.
 */
public interface BannerAdApi {
    void onFetchBannerAd(BannerAdModel bannerAdModel);

    void onFetchBannerAdError(int errorCode, String errorMessage);

    void onFetchBannerAdNoContent();

    void onFetchJsClient();
}
