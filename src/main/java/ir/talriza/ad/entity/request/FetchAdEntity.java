/*
 * Immutable holder that pairs an ad container token and three tracking URLs (impression, click,
 * view) with the RequestEntity to send. Every field is final, set once in the constructor, and
 * read back only through getters.
 */
package ir.talriza.ad.entity.request;

public class FetchAdEntity {

  private final String adContainerToken;
  private final String impressionUrl;
  private final String clickUrl;
  private final String viewUrl;
  /**
   * Held by reference, so changes made later through RequestEntity's setters show up through
   * getRequestEntity.
   */
  private final RequestEntity requestEntity;

  public FetchAdEntity(String adContainerToken, String impressionUrl, String clickUrl, String viewUrl, RequestEntity requestEntity) {
    this.adContainerToken = adContainerToken;
    this.impressionUrl = impressionUrl;
    this.clickUrl = clickUrl;
    this.viewUrl = viewUrl;
    this.requestEntity = requestEntity;
  }

  public String getAdContainerToken() {
    return adContainerToken;
  }

  public String getImpressionUrl() {
    return impressionUrl;
  }

  public String getClickUrl() {
    return clickUrl;
  }

  public String getViewUrl() {
    return viewUrl;
  }

  public RequestEntity getRequestEntity() {
    return requestEntity;
  }
}
