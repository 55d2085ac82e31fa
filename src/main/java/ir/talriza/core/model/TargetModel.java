/*
 * Describes where a target leads: an optional AppModel, a fallback URL and an optional list of
 * MarketModel entries. Parceling nests the app model as a Parcelable and the markets as a typed
 * list. JSON conversion delegates to each child's toJson and fromJson under app_model,
 * fallback_url and markets. A parsing failure is logged and turns the whole target into null.
 */
package ir.talriza.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetModel implements Parcelable {

  private static final String APP_MODEL = "app_model";

  private static final String FALLBACK_URL = "fallback_url";

  private static final String MARKET_LIST = "markets";

  private TargetModel(AppModel appModel, String fallbackUrl, List<MarketModel> marketModels) {
    this.appModel = appModel;
    this.fallbackUrl = fallbackUrl;
    this.marketModels = marketModels;
  }

  /**
   * Reads in the order writeToParcel writes: app model, fallback URL, market list. A null list
   * written by writeTypedList comes back as null.
   */
  protected TargetModel(Parcel in) {
    appModel = in.readParcelable(AppModel.class.getClassLoader());
    fallbackUrl = in.readString();
    marketModels = in.createTypedArrayList(MarketModel.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(appModel, flags);
    dest.writeString(fallbackUrl);
    dest.writeTypedList(marketModels);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<TargetModel> CREATOR = new Creator<TargetModel>() {
    @Override
    public TargetModel createFromParcel(Parcel in) {
      return new TargetModel(in);
    }

    @Override
    public TargetModel[] newArray(int size) {
      return new TargetModel[size];
    }
  };

  private AppModel appModel;

  private String fallbackUrl;

  private List<MarketModel> marketModels;

  public AppModel getAppModel() {
    return appModel;
  }

  public String getFallbackUrl() {
    return fallbackUrl;
  }

  /**
   * Returns the stored list itself, so changes made through it change this model.
   */
  public List<MarketModel> getMarketModel() {
    return marketModels;
  }

  /**
   * A null app model or null market list is left out entirely, and a null fallback URL drops its
   * key. A target read back from such output then fails in fromJson for lack of fallback_url.
   */
  public JSONObject toJson() {
    JSONObject jsonObject = null;

    try {
      jsonObject = new JSONObject();
      if (appModel != null) {
        jsonObject.put(APP_MODEL, appModel.toJson());
      }
      jsonObject.put(FALLBACK_URL, fallbackUrl);

      if (marketModels != null) {
        JSONArray jsonArray = new JSONArray();
        for (MarketModel marketModel : marketModels) {
          jsonArray.put(marketModel.toJson());
        }
        jsonObject.put(MARKET_LIST, jsonArray);
      }

    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK",
          "TargetModel toJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
    }
    return jsonObject;
  }

  /**
   * fallback_url is required; a missing one yields null for the whole target. app_model and
   * markets are optional.
   */
  public static TargetModel fromJson(JSONObject jsonObject) {
    TargetModel TargetModel = null;

    try {
      Builder builder = new Builder()
          .setAppModel(jsonObject.has(APP_MODEL) ? AppModel.fromJson(jsonObject.getJSONObject(APP_MODEL)) : null)
          .setFallbackUrl(jsonObject.getString(FALLBACK_URL));

      // optJSONArray gives null when markets is absent or not an array, so the list stays null; an
      // empty array gives an empty list.
      JSONArray marketsJsonArray = jsonObject.optJSONArray(MARKET_LIST);
      List<MarketModel> marketModels = marketsJsonArray == null ? null : new ArrayList<MarketModel>();
      // The null check in the condition lets one loop serve both cases. An element that is not an
      // object voids the target. One that MarketModel.fromJson rejects is added as null, so three
      // entries with one lacking priority give a list of size 3 holding a null.
      for (int i = 0; marketsJsonArray != null && i < marketsJsonArray.length(); i++) {
        JSONObject marketModelJsonObject = marketsJsonArray.getJSONObject(i);
        MarketModel marketModel = MarketModel.fromJson(marketModelJsonObject);
        marketModels.add(marketModel);
      }
      builder.setMarketModel(marketModels);

      TargetModel = builder.build();

    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK",
          "TargetModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
    }
    return TargetModel;
  }

  /**
   * Null text gives null without logging; malformed text is logged and gives null.
   */
  public static TargetModel fromJson(String json) {
    TargetModel TargetModel = null;

    if (json != null) {
      try {
        JSONObject jsonObject = new JSONObject(json);
        TargetModel = fromJson(jsonObject);
      } catch (JSONException e) {
        AnLogger.debug("ADAD_SDK",
            "TargetModel fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
      }
    }
    return TargetModel;
  }

  public static class Builder implements IBuilder<TargetModel> {

    private AppModel appModel;

    private String fallbackUrl;

    private List<MarketModel> marketModels;

    public Builder setMarketModel(List<MarketModel> marketModel) {
      this.marketModels = marketModel;
      return this;
    }

    public Builder setAppModel(AppModel appModel) {
      this.appModel = appModel;
      return this;
    }

    public Builder setFallbackUrl(String fallbackUrl) {
      this.fallbackUrl = fallbackUrl;
      return this;
    }

    @Override
    public TargetModel build() {
      return new TargetModel(appModel, fallbackUrl, marketModels);
    }
  }
}
