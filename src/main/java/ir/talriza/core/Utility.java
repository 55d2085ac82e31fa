package ir.talriza.core;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads, files, ids and unit conversions used across the SDK.
 */
public class Utility {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Downloads the URL into the app's cache folder as fileName + fileExtension (the extension
     * with its dot) and returns the file's absolute path.
     */
    public static String downloadAndSaveFile(Context context, String url, String fileName, String fileExtension) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2)
                throw new IOException("HTTP " + status + " for " + url);
            return saveInputStreamToFile(context, connection.getInputStream(), fileName, fileExtension);
        } finally {
            connection.disconnect();
        }
    }

    public static String saveInputStreamToFile(Context context, InputStream inputStream, String name, String extension) throws IOException {
        File file = new File(context.getCacheDir(), name + extension);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = inputStream.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } finally {
            out.close();
            inputStream.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * A positive id not handed out before in this process, for views, notifications and pending
     * intents.
     */
    public static int generateUniqueId() {
        while (true) {
            int id = nextId.get();
            int next = id + 1 > 0x00FFFFFF ? 1 : id + 1;
            if (nextId.compareAndSet(id, next))
                return id;
        }
    }

    /**
     * Converts dp to pixels.
     */
    public static int pixelToDpConverter(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The UTF-8 text of a Base64 string; null when it is not Base64.
     */
    public static String decodeB64(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException | NullPointerException e) {
            return null;
        }
    }
}
