/*
 * Downloads a file to local storage and tells the requester where it was saved. doJob gives the
 * URL, name and extension to Utility.downloadAndSaveFile. When a path comes back, it sends a
 * bundle of type m_f_d holding that path through the message sender. A null path or any exception
 * goes to the inherited error method with code 0 instead. The Builder collects only what this path
 * needs.
 */
package ir.talriza.ad.work;

import android.content.Context;
import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.HttpClient;
import ir.talriza.core.IBuilder;
import ir.talriza.core.MessageSender;
import ir.talriza.core.Utility;
import ir.talriza.core.work.Job;
import ir.talriza.core.work.JobResult;
import ir.talriza.core.work.NetworkingJob;

import java.util.Map;

public class DownloadFileJob extends NetworkingJob {

    private final Context context;
    private final String fileName;
    private final String fileExtension;

    public DownloadFileJob(HttpClient httpClient,
                           String url,
                           Map<String, Object> params,
                           Map<String, Object> headers,
                           String body,
                           MessageSender messageSender,
                           String jobListenerId,
                           Context context,
                           String fileName,
                           String fileExtension) {
        super(httpClient, url, params, headers, body, messageSender, jobListenerId);
        this.context = context;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
    }

    @Override
    public JobResult doJob() {

        // The message id is set before any branch, so the success bundle is tagged with the
        // listener id of the requester.
        messageSender.setMessageId(jobListenerId);

        try {
            // An attempt to download and save the file
            String downloadedFilePath = Utility.downloadAndSaveFile(context, url, fileName, fileExtension);

            // A null path counts as a failure even though no exception was thrown.
            if (downloadedFilePath == null) {

                AnLogger.debug("ADAD_SDK", "Downloaded file path is null in DownloadFileJob");
                error(0, "Saved file path is null");

            } else {

                // Creating bundle to send to the requester
                final Bundle bundle = new Bundle();

                // Adding message type to bundle
                bundle.putString("m", "m_f_d");

                // Adding data to bundle
                bundle.putString("data", downloadedFilePath);

                // Setting message data
                messageSender.setData(bundle);

                // Sending message to the receiver
                messageSender.sendMessage();
            }

        } catch (Exception e) {

            // The exception text, when present, is joined with an underscore: a message of
            // "timeout" gives "Can't download file_timeout", and a null message leaves just "Can't
            // download file".
            String stringBuilder = "Can't download file";
            if (e.getMessage() != null)
                stringBuilder += "_" + e.getMessage();

            AnLogger.debug("ADAD_SDK", "Download file job failed, " + stringBuilder);

            error(0, stringBuilder);
        }

        // Every path returns SUCCESS; success or failure reaches the requester only through the
        // message sender or error.
        return JobResult.SUCCESS;
    }

    /**
     * Gathers the context, URL, file name, extension, message sender and listener id; unset values
     * stay null.
     */
    public static class Builder implements IBuilder<Job> {

        private final Context context;
        private String fileName;
        private String fileExtension;
        protected String url;
        protected MessageSender messageSender;
        protected String jobListenerId;

        public Builder(Context context) {
            this.context = context;
        }

        public DownloadFileJob.Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadFileJob.Builder setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
            return this;
        }

        public DownloadFileJob.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadFileJob.Builder setMessageSender(MessageSender messageSender) {
            this.messageSender = messageSender;
            return this;
        }

        public DownloadFileJob.Builder setJobListenerId(String jobListenerId) {
            this.jobListenerId = jobListenerId;
            return this;
        }

        /**
         * Passes null for the HTTP client, params, headers and body, because doJob downloads
         * through Utility and never uses the inherited client.
         */
        @Override
        public Job build() {
            return new DownloadFileJob(
                    null,
                    url,
                    null,
                    null,
                    null,
                    messageSender,
                    jobListenerId,
                    context,
                    fileName,
                    fileExtension
            );
        }
    }
}
