/*
 * Sends one reusable Intent through a LocalBroadcastManager, so the broadcast is delivered only
 * within the app process. setMessageId becomes the intent action and setData merges extras into
 * it. Both calls change the same intent, so values from earlier calls remain in later sends.
 */
package ir.talriza.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class LocalBroadcastManagerMessageSenderImpl implements MessageSender {
    private final LocalBroadcastManager localBroadcastManager;
    private String messageId;

    private Intent intent;

    public LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
        intent = new Intent();
    }

    @Override
    public void setData(Bundle bundle) {
        // putExtras merges the bundle into the intent, so keys from earlier calls stay unless this
        // bundle overwrites them.
        intent.putExtras(bundle);
    }

    @Override
    public void setMessageId(String messageId) {
        this.messageId = messageId;
        intent.setAction(messageId);
    }

    @Override
    public void sendMessage() {
        localBroadcastManager.sendBroadcast(intent);
    }

    public String getMessageId(){
        return messageId;
    }
}
