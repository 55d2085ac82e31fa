/*
 * Banner presenter that adds cancelling scheduled fetches and requesting the script, optionally
 * forced.
 */
package ir.talriza.banner;

import ir.talriza.ad.AdPresenter;

public interface BannerPresenter extends AdPresenter {

    void cancelFetch();

    void fetchJsClient(boolean enforce);
}
