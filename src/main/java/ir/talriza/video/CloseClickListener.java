/*
 * Click handler of the close button. It reports the close by ad container id and to the video
 * model's close URL, then finishes the hosting activity. Unlike reportClosedToServer, it sends the
 * URL report for every video type.
 */
package ir.talriza.video;

import android.view.View;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.entity.request.RequestEntity;

final class CloseClickListener implements View.OnClickListener {
    final VideoAdPlayer owner;

    CloseClickListener(final VideoAdPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AnLogger.debug("ADAD_SDK", "VIDEO_PLAYER - Closed");
        owner.eventSender.reportClosed(owner.adModel.getAdContainerId());
        owner.eventSender.reportClose(owner.adModel.getModel().getVideoModel().getCloseUrl(),
                RequestEntity.generate(owner.getContext(), owner.adModel.getAppToken(),
                        owner.adModel.getAdContainerToken(), owner.adModel.getContainerType(),
                        owner.adModel.isTestMode(), null));
        owner.getActivity().finish();
    }
}
