package ir.talriza.core.location;

/**
 * An enum specifying the desired operating 'mode' for location retrieval.
 * <p/>
 * NORMAL:              Location is retrieved without modification.
 * TRUNCATED:           Latitude and longitude are truncated to lower the precision.
 * <p/>
 * DISABLED:            The location of the user is not retrieved or transmitted
 * in any way by the app.
 */
public enum LocationAwareness {
  /**
   * NORMAL and TRUNCATED differ only in whether truncateLocationLatLon runs on the result.
   */
  NORMAL,
  TRUNCATED,
  /**
   * getLastKnownLocation returns null for this mode without querying any provider.
   */
  DISABLED
}
