/*
 * Message-sending contract: set a Bundle of data and an ID, then send.
 */
package ir.talriza.core;

import android.os.Bundle;

public interface MessageSender {
    void setData(Bundle bundle);
    void setMessageId(String messageId);
    void sendMessage();
}
