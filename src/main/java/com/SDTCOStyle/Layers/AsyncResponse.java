package com.SDTCOStyle.Layers;

/**
 * The callbacks of a DownloadAsync, on the UI thread.
 */
public interface AsyncResponse {
    void OnError(String err);

    void OnFinish(Object data);

    void OnUpdate(String[] all);
}
