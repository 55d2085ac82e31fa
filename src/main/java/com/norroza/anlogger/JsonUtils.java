package com.norroza.anlogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Converts log data to JSON.
 */
public class JsonUtils {

    /**
     * Nested maps and collections become JSON objects and arrays.
     */
    public static JSONObject mapToJson(Map<String, ?> map) throws JSONException {
        if (map.containsKey(null))
            throw new JSONException("Null key in log data");
        return new JSONObject(map);
    }
}
