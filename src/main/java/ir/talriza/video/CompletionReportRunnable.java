/*
 * Reports completion by ad container id; onCompletion posts it with a 200 ms delay after playback
 * ends.
 */
package ir.talriza.video;

final class CompletionReportRunnable implements Runnable {
    final VideoAdPlayer owner;

    CompletionReportRunnable(final VideoAdPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.eventSender.reportComplete(owner.adModel.getAdContainerId());
    }
}
