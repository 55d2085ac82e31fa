/*
 * Collects BannerModel fields through chained setters and produces the model with
 * createBannerModel(). It implements the raw IBuilder type, so build() returns Object and callers
 * must cast the result. Unset fields reach the model as null or 0.
 */
package ir.talriza.banner.model;

import ir.talriza.core.IBuilder;

public final class BannerModelBuilder implements IBuilder {

    private String bannerClickUrl;
    private String bannerViewUrl;
    private String bannerCloseUrl;
    private int bannerWidth;
    private int bannerHeight;
    private String bannerContent;

    public final BannerModelBuilder setBannerWidth(int width) {
        this.bannerWidth = width;
        return this;
    }

    public final BannerModelBuilder setBannerClickUrl(String clickUrl) {
        this.bannerClickUrl = clickUrl;
        return this;
    }

    public final BannerModelBuilder setBannerHeight(int height) {
        this.bannerHeight = height;
        return this;
    }

    public final BannerModelBuilder setBannerViewUrl(String viewUrl) {
        this.bannerViewUrl = viewUrl;
        return this;
    }

    /**
     * Gives the same result as createBannerModel() but typed as Object. BannerModelMapper calls
     * createBannerModel directly so that it keeps the BannerModel type.
     */
    @Override
    public final Object build() {
        return createBannerModel();
    }

    public final BannerModelBuilder setBannerCloseUrl(String closeUrl) {
        this.bannerCloseUrl = closeUrl;
        return this;
    }

    public final BannerModelBuilder setBannerContent(String content) {
        this.bannerContent = content;
        return this;
    }

    public final BannerModel createBannerModel() {
        return new BannerModel(bannerClickUrl, bannerViewUrl, bannerCloseUrl,
                bannerWidth, bannerHeight, bannerContent);
    }
}
