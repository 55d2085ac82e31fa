/*
 * Callback that receives a message delivered as an Intent.
 */
package ir.talriza.core;

import android.content.Intent;

public interface MessageReceiver {
    void onReceiveMessage(Intent intent);
}
