package com.norroza.anlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norroza.anlogger.handlers.DefaultLogcatHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnLoggerTest {

    @Before
    @After
    public void reset() {
        AnLogger.getInstance().unRegisterAllHandlers();
        AnLogger.disableLogging();
    }

    private List<ShadowLog.LogItem> logsOf(String tag) {
        List<ShadowLog.LogItem> items = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (tag.equals(item.tag))
                items.add(item);
        return items;
    }

    @Test
    public void logcatHandlerWritesMessageWithDataAsJson() throws Exception {
        AnLogger.registerLogHandler(new DefaultLogcatHandler(), AnLogLevel.DEBUG);
        AnLogger.enableLogging();

        AnLogger.info("ADAD_SDK", "Fetched ads", new LogData().put("token", "abc").put("count", 2));
        AnLogger.info("ADAD_SDK", "Ad %s", "ready");

        List<ShadowLog.LogItem> logs = logsOf("ADAD_SDK");
        assertEquals(2, logs.size());
        assertEquals(android.util.Log.INFO, logs.get(0).type);
        String[] lines = logs.get(0).msg.split("\n", 2);
        assertEquals("Fetched ads", lines[0]);
        JSONObject data = new JSONObject(lines[1]);
        assertEquals("abc", data.getString("token"));
        assertEquals(2, data.getInt("count"));
        assertEquals("Ad ready\n", logs.get(1).msg);
    }

    @Test
    public void handlersGetOnlyLogsAtOrAboveTheirLevel() {
        final List<String> warnings = new ArrayList<>();
        final List<String> all = new ArrayList<>();
        AnLogger.registerLogHandler(new AnLogHandler() {
            @Override
            public void onLog(Log log) {
                warnings.add(log.getAnLogLevel() + ":" + Log.getFormattedMessage(log));
            }
        }, AnLogLevel.WARNING);
        AnLogger.registerLogHandler(new AnLogHandler() {
            @Override
            public void onLog(Log log) {
                all.add(log.getAnLogLevel().name());
            }
        }, AnLogLevel.DEBUG);

        AnLogger.error("T", "before enabling");
        AnLogger.enableLogging();
        AnLogger.debug("T", "d");
        AnLogger.info("T", "i");
        AnLogger.warning("T", "w %s", "x");
        AnLogger.error("T", "e");
        AnLogger.fatal("T", "f");

        assertEquals(java.util.Arrays.asList("WARNING:w x", "ERROR:e", "FATAL:f"), warnings);
        assertEquals(java.util.Arrays.asList("DEBUG", "INFO", "WARNING", "ERROR", "FATAL"), all);
    }

    @Test
    public void warningsAndErrorsCarryTheCallersStack() {
        final List<Throwable> stacks = new ArrayList<>();
        AnLogger.registerLogHandler(new AnLogHandler() {
            @Override
            public void onLog(Log log) {
                stacks.add(log.getException());
            }
        }, AnLogLevel.DEBUG);
        AnLogger.enableLogging();
        AnLogger.info("T", "i");
        AnLogger.warning("T", "w");
        AnLogger.fatal("T", "f");
        assertEquals(null, stacks.get(0));
        assertTrue(stacks.get(1) instanceof DummyLogException);
        assertEquals(null, stacks.get(2));
    }

    @Test
    public void formattingKeepsMessagesThatAreNotFormats() {
        assertEquals("GET http://h/a%20b", Log.getFormattedMessage("GET http://h/a%20b", new Object[0]));
        assertEquals("missing %s", Log.getFormattedMessage("missing %s", new Object[0]));
        assertEquals("disk 90%", Log.getFormattedMessage("disk 90%", new Object[0]));
        assertEquals("[Warning] disk 90 full",
                new Log.LogBuilder("T", AnLogLevel.WARNING, "disk %d full", new Object[]{90}).setCulprit(null).build().getCulprit());
    }
}
