/*
 * Video-specific lifecycle callbacks added to the general ad listener.
 */
package ir.talriza.video;

import ir.talriza.ad.AdadAdListener;

public interface AdadVideoAdListener extends AdadAdListener {

    public void onVideoAdComplete();

    public void onVideoAdDestroy();

    public void onVideoAdStart();
}
