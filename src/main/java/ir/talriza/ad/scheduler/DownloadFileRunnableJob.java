/*
 * Runs a scheduled file download. It reads the URL, file name, extension and listener id from the
 * job data map, builds a DownloadFileJob that reports through local broadcasts, and runs it on the
 * thread that calls run().
 */
package ir.talriza.ad.scheduler;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.work.DownloadFileJob;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.MessageSender;
import ir.talriza.core.scheduler.RunnableJob;
import ir.talriza.core.work.Job;

import java.util.Map;

public class DownloadFileRunnableJob extends RunnableJob {

    protected DownloadFileRunnableJob(Context context, Map<String, Object> data) {

        super(context, data);
    }

    @Override
    public void run() {
        AnLogger.debug("ADAD_SDK", "Download file work started");

        // Each value is cast to String, so a missing key gives null, and a value of another type
        // throws ClassCastException.
        final String url = (String) getData().get("ru");
        final String fileName = (String) getData().get("f_n");
        final String fileExtension = (String) getData().get("f_e");

        // This id becomes the message id, so the broadcast reaches the requester that registered
        // under it.
        final String listenerId = (String) getData().get("j_l_i");

        MessageSender messageSender = new LocalBroadcastManagerMessageSenderImpl(
                LocalBroadcastManager.getInstance(getContext()));

        final Job downloadFileWork = new DownloadFileJob.Builder(getContext())
                .setUrl(url)
                .setMessageSender(messageSender)
                .setJobListenerId(listenerId)
                .setFileName(fileName)
                .setFileExtension(fileExtension)
                .build();

        // The returned JobResult is dropped; the requester learns the outcome only from the
        // messages the job sends.
        downloadFileWork.doJob();
    }
}
