package ir.talriza.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.entity.request.RequestEntity;
import ir.talriza.core.ClientMetadata;

final class JsClientWebViewClient extends WebViewClient {

    final AdadBannerAd banner;

    JsClientWebViewClient(AdadBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        /* Once jsClient is loaded, inject the already fetched banner model if there is one,
        otherwise request a new banner ad. */
        AnLogger.debug("ADAD_SDK_BANNER", "JsClient successfully loaded into banner");
        banner.jsClientLoaded = true;
        // The request is made even for a preset model: the view, click and close reports carry it.
        if (banner.requestEntity == null) {
            banner.requestEntity = RequestEntity.generate(banner.getContext(),
                    ClientMetadata.getInstance().getAppToken(),
                    banner.adContainerToken,
                    banner.adContainerType,
                    banner.isTestMode() || ClientMetadata.getInstance().isTestMode(),
                    null);
        }
        if (banner.bannerAdModel != null) {
            banner.onFetchBannerAd(banner.bannerAdModel);
        } else {
            banner.presenter.fetchAd(banner.requestEntity);
        }
    }
}
