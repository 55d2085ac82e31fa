/*
 * Immutable app reference, a URL and a package name, carried through Android parcels and through
 * JSON under the keys url and package_name. Outside code gets instances from the Builder, CREATOR
 * or the fromJson overloads. Failed JSON parsing is logged and returns null instead of throwing.
 */
package ir.talriza.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class AppModel implements Parcelable {

  private static final String URL = "url";

  private static final String PACKAGE_NAME = "package_name";

  private AppModel(String url, String packageName) {
    this.url = url;
    this.packageName = packageName;
  }

  /**
   * Reads the fields in the same order writeToParcel writes them; changing one order without the
   * other swaps the values.
   */
  protected AppModel(Parcel in) {
    url = in.readString();
    packageName = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeString(packageName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private final String url;

  private final String packageName;

  public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
    @Override
    public AppModel createFromParcel(Parcel in) {
      return new AppModel(in);
    }

    @Override
    public AppModel[] newArray(int size) {
      return new AppModel[size];
    }
  };

  public String getUrl() {
    return url;
  }

  public String getPackageName() {
    return packageName;
  }

  /**
   * A null field is left out of the object, since JSONObject.put with a null value removes the
   * key, so fromJson cannot read that object back.
   */
  public JSONObject toJson() {
    JSONObject jsonObject = null;

    try {
      jsonObject = new JSONObject();
      jsonObject.put(URL, url);
      jsonObject.put(PACKAGE_NAME, packageName);
    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK",
          "AppModel toJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
    }
    return jsonObject;
  }

  /**
   * Both keys are required: a missing one throws inside getString and yields null rather than a
   * half-filled model. A null argument also yields null.
   */
  public static AppModel fromJson(JSONObject jsonObject) {
    AppModel appModel = null;

    if (jsonObject != null) {
      try {
        appModel = new Builder()
            .setPackageName(jsonObject.getString(PACKAGE_NAME))
            .setUrl(jsonObject.getString(URL))
            .build();

      } catch (JSONException e) {
        AnLogger.debug("ADAD_SDK",
            "AppModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
      }
    }
    return appModel;
  }

  /**
   * Null text yields null, as does text that is not a JSON object. Otherwise parsing goes through
   * the JSONObject overload.
   */
  public static AppModel fromJson(String json) {
    AppModel appModel = null;

    if (json != null) {
      try {
        JSONObject jsonObject = new JSONObject(json);
        appModel = fromJson(jsonObject);
      } catch (JSONException e) {
        AnLogger.debug("ADAD_SDK",
            "AppModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
      }
    }
    return appModel;
  }

  public static class Builder implements IBuilder<AppModel> {

    private String url;

    private String packageName;

    public Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    public AppModel build() {
      return new AppModel(url, packageName);
    }
  }
}
