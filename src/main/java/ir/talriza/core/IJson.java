/*
 * Lets a model convert itself to a JSONObject, which may throw JSONException.
 */
package ir.talriza.core;

import org.json.JSONException;
import org.json.JSONObject;

public interface IJson {
    JSONObject toJsonObject() throws JSONException;
}
