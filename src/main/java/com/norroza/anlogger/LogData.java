package com.norroza.anlogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key-value data attached to a {@link Log}.
 */
public class LogData {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public LogData put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public int size() {
        return data.size();
    }

    public Map<String, ?> toMap() {
        return data;
    }
}
