package com.SDTCOStyle.Layers;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the text at a URL; OnFinish gets the text, OnError the reason it failed.
 */
public class DownloadAsync extends AsyncTask<String, Void, Object> {
    private final AsyncResponse response;
    private String error;

    public DownloadAsync(AsyncResponse response) {
        this.response = response;
    }

    @Override
    protected Object doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    error = "HTTP " + connection.getResponseCode();
                    return null;
                }
                return Parser.read(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (error != null)
            response.OnError(error);
        else
            response.OnFinish(result);
    }
}
