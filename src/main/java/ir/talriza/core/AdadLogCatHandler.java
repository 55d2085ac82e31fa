/*
 * Logcat log handler that forwards every entry unchanged to DefaultLogcatHandler. Adad registers
 * one instance at INFO level.
 */
package ir.talriza.core;

import com.norroza.anlogger.Log;
import com.norroza.anlogger.handlers.DefaultLogcatHandler;

public final class AdadLogCatHandler extends DefaultLogcatHandler {

    public AdadLogCatHandler() {
        super();
    }

    @Override
    public void onLog(Log log) {
        super.onLog(log);
    }
}
