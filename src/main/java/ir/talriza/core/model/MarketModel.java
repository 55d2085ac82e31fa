/*
 * Immutable market entry with a URL, package name and integer priority, carried through Android
 * parcels and through JSON under the keys URL, package_name and priority. The upper-case URL key
 * differs from the url key AppModel uses. JSON parsing failures are logged and produce null.
 */
package ir.talriza.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketModel implements Parcelable {

  private static final String URL = "URL";
  private static final String PACKAGE_NAME = "package_name";
  private static final String PRIORITY = "priority";

  private MarketModel(String url, String packageName, int priority) {
    this.url = url;
    this.packageName = packageName;
    this.priority = priority;
  }

  /**
   * Field order must match writeToParcel: two strings, then the int.
   */
  protected MarketModel(Parcel in) {
    url = in.readString();
    packageName = in.readString();
    priority = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeString(packageName);
    dest.writeInt(priority);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<MarketModel> CREATOR = new Creator<MarketModel>() {
    @Override
    public MarketModel createFromParcel(Parcel in) {
      return new MarketModel(in);
    }

    @Override
    public MarketModel[] newArray(int size) {
      return new MarketModel[size];
    }
  };

  private final String url;

  private final String packageName;

  private final int priority;

  public String getUrl() {
    return url;
  }

  public String getPackageName() {
    return packageName;
  }

  public int getPriority() {
    return priority;
  }

  /**
   * A null url or packageName is left out, since put with null removes the key; priority is always
   * written.
   */
  public JSONObject toJson() {
    JSONObject jsonObject = null;

    try {
      jsonObject = new JSONObject();
      jsonObject.put(URL, url);
      jsonObject.put(PACKAGE_NAME, packageName);
      jsonObject.put(PRIORITY, priority);
    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK",
          "MarketModel toJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
    }
    return jsonObject;
  }

  /**
   * package_name and priority are required, and a missing one gives null. URL is optional and
   * becomes an empty string when absent, so a model with a null url comes back from a toJson round
   * trip with an empty url. The argument must not be null, because only JSONException is caught.
   */
  public static MarketModel fromJson(JSONObject jsonObject) {
    MarketModel marketModel = null;

    try {
      marketModel = new Builder()
          .setPackageName(jsonObject.getString(PACKAGE_NAME))
          .setUrl(jsonObject.optString(URL))
          .setPriority(jsonObject.getInt(PRIORITY))
          .build();

    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK",
          "MarketModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
    }
    return marketModel;
  }

  /**
   * Text that does not parse as a JSON object is logged and yields null.
   */
  public static MarketModel fromJson(String json) {
    MarketModel marketModel = null;

    try {
      JSONObject jsonObject = new JSONObject(json);
      marketModel = fromJson(jsonObject);
    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK",
          "MarketModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
    }
    return marketModel;
  }

  public static class Builder implements IBuilder<MarketModel> {

    private String url;

    private String packageName;

    /**
     * Stays 0 when setPriority is never called.
     */
    private int priority;

    public Builder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    @Override
    public MarketModel build() {
      return new MarketModel(url, packageName, priority);
    }
  }
}
