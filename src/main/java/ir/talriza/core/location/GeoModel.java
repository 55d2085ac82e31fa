/*
 * Immutable holder for a latitude/longitude pair plus an opaque location string. The constructor
 * is private, so instances come only from the nested Builder. Builder fields left unset reach the
 * model as 0.0 for the coordinates and null for the string.
 */
package ir.talriza.core.location;

import ir.talriza.core.IBuilder;

public class GeoModel {

  private final double latitude;
  private final double longitude;
  private final String encryptedLocation;

  private GeoModel(double latitude, double longitude, String encryptedLocation) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.encryptedLocation = encryptedLocation;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getEncryptedLocation() {
    return encryptedLocation;
  }

  public static class Builder implements IBuilder<GeoModel> {

    private double latitude;

    private double longitude;

    private String encryptedLocation;

    public Builder setLatitude(double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder setLongitude(double longitude) {
      this.longitude = longitude;
      return this;
    }

    public Builder setEncryptedLocation(String encryptedLocation) {
      this.encryptedLocation = encryptedLocation;
      return this;
    }

    @Override
    public GeoModel build() {
      // Copies the builder's current values, so the same builder can produce further models after
      // more setter calls.
      return new GeoModel(latitude, longitude, encryptedLocation);
    }
  }
}
