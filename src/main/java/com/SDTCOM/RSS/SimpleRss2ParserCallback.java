package com.SDTCOM.RSS;

import java.util.List;

/**
 * The result of SimpleRss2Parser.parseAsync, called on the main thread.
 */
public abstract class SimpleRss2ParserCallback {
    public abstract void onFeedParsed(List<RSSItem> items);

    public abstract void onError(Exception ex);
}
