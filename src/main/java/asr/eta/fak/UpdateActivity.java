/*
 * Presents a pending app update and downloads its APK in the background, then hands the file to
 * the system package installer. The static U must hold the update's details, version code and APK
 * URL before the activity is created, because init reads it at once. Update starts a DownloadTask,
 * which streams the file into the cache directory and feeds percent and megabyte text to
 * progressDialog. Cancelling that dialog cancels the task. On success onPostExecute launches an
 * install intent on output_file and finishes; otherwise the error text appears in a toast.
 */
package asr.eta.fak;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.SDTCOStyle.Layers.UpdateModel;
import com.SDTCOStyle.textView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateActivity extends Activity {
    /**
     * Static handoff of the update to show; it stays null until another part of the app assigns
     * it.
     */
    public static UpdateModel U = null;

    public File output_file;
    ProgressDialog progressDialog;
    DownloadTask downloadTask;
    String filename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update);
        init();
    }

    void init() {
        textView textDit = (textView) findViewById(R.id.update_details);
        textView textVer = (textView) findViewById(R.id.update_version);
        textDit.setText(U.NewDetails);

        textVer.setText(getResources().getString(R.string.new_version_code) + U.VersionCode);

        // Example: package name "a.b" and version code 12 give "a.bv12.apk".
        filename = Config.getPackageName() + "v" + U.VersionCode + ".apk";

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.new_version_code) + U.VersionCode);

        // Stays indeterminate until the first progress update, which only arrives when the server
        // reports a content length.
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Null when the dialog is cancelled before Update has run.
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
            }

        });
    }

    public void Close(View v) {
        this.finish();
    }

    public void Update(View v) {
        downloadTask = new DownloadTask(this);
        // THREAD_POOL_EXECUTOR runs the download in parallel with other AsyncTasks instead of
        // queuing it behind them on the default serial executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, U.UrlAPK);

    }

    /**
     * Returns null on success or cancel and an error string otherwise; onPostExecute branches on
     * that value.
     */
    private class DownloadTask extends AsyncTask<String, String, String> {

        private Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

// expect HTTP 200 OK, so we don't mistakenly save error report
// instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // The returned text becomes the error toast, and no file is created in this
                    // case.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

// this will be useful to display download percentage
// might be -1: server did not report the length
                int fileLength = connection.getContentLength();

// download the file
                input = connection.getInputStream();

                // Downloads go to a subfolder of the cache dir. mkdir creates only this last
                // level, which is enough because the cache dir itself already exists.
                File dirDownload = new File(context.getCacheDir() + "/download/");

                if (!dirDownload.exists()) {
                    dirDownload.mkdir();
                }
                // The second argument false applies the readable and executable bits to all users,
                // so the installer, running as another app, can reach the APK in this private
                // folder.
                dirDownload.setReadable(true, false);
                dirDownload.setExecutable(true, false);

                output_file = new File(dirDownload, filename);
                output = new FileOutputStream(output_file);
                output_file.setReadable(true, false);
                output_file.setExecutable(true, false);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
// allow canceling from the progress dialog
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
// publishing the progress....
                    int totalByte = count;
                    if (fileLength > 0) { // only if total length is known
                        // Example: 1,572,864 bytes of 3,145,728 gives 50 and "1.50MB / 3.00MB".
                        // total is a long, so total * 100 does not overflow for large files.
                        int progres_count = (int) (total * 100 / fileLength);
                        float downloadedMB = total / (1024 * 1024f);
                        float totalMB = fileLength / (1024 * 1024f);

                        publishProgress(progres_count + "", String.format("%.2f", downloadedMB) + "MB / " + String.format("%.2f", totalMB) + "MB");
                    }
                    output.write(data, 0, totalByte);
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or a write failure, becomes its string
                // for the error toast.
                return e.toString();
            } finally {
                // Close errors are ignored so that the result already chosen is still returned.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }

            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setTitle(R.string.app_name);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // The first update switches the bar from indeterminate to a 0–100 scale, and the title
            // then shows the MB text.
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(Integer.parseInt(progress[0]));
            progressDialog.setTitle(progress[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            // After a cancel, AsyncTask calls onCancelled instead of this method, so a null result
            // here means the read loop ran to the end.
            progressDialog.dismiss();
            if (result != null)
                Config.showToastDefault(context, context.getResources().getString(R.string.error) + " " + result);
            else {
                if (output_file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A file Uri to the cached APK with the package-archive MIME type routes the
                    // intent to the installer, and NEW_TASK starts it outside this activity's
                    // task.
                    intent.setDataAndType(Uri.fromFile(output_file),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UpdateActivity.this.startActivity(intent);
                    UpdateActivity.this.finish();
                } else
                    Config.showToastDefault(context, context.getResources().getString(R.string.error) + " " + result);

            }
        }
    }
}
