/*
 * Holds the ad-container type code and test-mode flag for an ad request and turns them into a JSON
 * object with the keys AdContainerType and TestMode. RequestEntity.generate fills it through the
 * chained with-setters and nests its JSON under the "Ad" key.
 */
package ir.talriza.ad.entity.request;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.IJson;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEntity implements IJson {
  private int adContainerType;
  private boolean testMode;


  public AdEntity() {
  }

  public AdEntity(int adContainerType, boolean testMode) {
    this.adContainerType = adContainerType;
    this.testMode = testMode;
  }

  public int getAdContainerType() {
    return adContainerType;
  }

  public void setAdContainerType(int adContainerType) {
    this.adContainerType = adContainerType;
  }

  /**
   * Chainable setter that assigns in place and returns this same instance, so a whole entity can
   * be built in one expression.
   */
  public AdEntity withAdContainerType(int adContainerType) {
    this.adContainerType = adContainerType;
    return this;
  }

  public boolean isTestMode() {
    return testMode;
  }

  public void setTestMode(boolean testMode) {
    this.testMode = testMode;
  }

  public AdEntity withTestMode(boolean testMode) {
    this.testMode = testMode;
    return this;
  }

  @Override
  public JSONObject toJsonObject() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("AdContainerType", adContainerType);
    jsonObject.put("TestMode", testMode);
    return jsonObject;
  }

  @Override
  public String toString() {
    // Stays null if toJsonObject throws, so on a JSON error toString returns null and the error is
    // only logged at debug level.
    String jsonString = null;
    try {
      jsonString = toJsonObject().toString();
    } catch (JSONException e) {
      AnLogger.debug("ADAD_SDK", "AdEntity toString error, " +
          (e.getMessage() != null ? e.getMessage() : ""));
    }
    return jsonString;
  }
}
