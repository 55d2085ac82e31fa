// Stand-in for the Tapsell ad network (no ads): banner sizes.
package ir.tapsell.sdk.bannerads;

public enum TapsellBannerType {
    BANNER_320x50
}
