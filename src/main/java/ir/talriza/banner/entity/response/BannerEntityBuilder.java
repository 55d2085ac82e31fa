package ir.talriza.banner.entity.response;

import ir.talriza.core.IBuilder;

/**
 * The {@link BannerEntity} builder implementation to build {@link BannerEntity}
 *
 */
public final class BannerEntityBuilder implements IBuilder {

    /**
     * The setters may be called in any order. The last value given for a field wins.
     */
    private String clickUrl;
    private String viewUrl;
    private String closeUrl;
    private int width;
    private int height;
    private String content;

    /**
     * create and return a {@link BannerEntity} object with the specified properties in this builder
     *
     * @return BannerEntity
     */
    public final BannerEntity createBannerEntity() {
        // Any field not set stays at its default, null for strings and 0 for width and height. No
        // validation is done here.
        return new BannerEntity(clickUrl, viewUrl, closeUrl, width, height, content);
    }

    /**
     * set the banner width
     *
     * @param width is the banner width
     * @return BannerEntityBuilder
     */
    public final BannerEntityBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * set the banner click url, it's the target urs for redirect user when he/she click on the
     * banner
     *
     * @param clickUrl String
     * @return BannerEntityBuilder
     */
    public final BannerEntityBuilder setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    /**
     * set banner height
     *
     * @param height int
     * @return BannerEntityBuilder
     */
    public final BannerEntityBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * set the banner view url, it's the url for check if the banner has opened. if a client open
     * a banner mean he has seen the ad
     *
     * @param viewUrl String
     * @return BannerEntityBuilder
     */
    public final BannerEntityBuilder setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
        return this;
    }

    @Override
    public final Object build() {
        // Returns the same result as createBannerEntity; each call makes a new entity.
        return createBannerEntity();
    }

    /**
     * set the banner close url, it's a url for check if user has closed the banner
     *
     * @param closeUrl String
     * @return BannerEntityBuilder
     */
    public final BannerEntityBuilder setCloseUrl(String closeUrl) {
        this.closeUrl = closeUrl;
        return this;
    }

    /**
     * set the banner Content data or a url
     *
     * @param content String
     * @return BannerEntityBuilder
     */
    public final BannerEntityBuilder setContent(String content) {
        this.content = content;
        return this;
    }


}
