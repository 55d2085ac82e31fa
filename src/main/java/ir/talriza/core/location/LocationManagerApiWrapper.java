/*
 * Keeps one process-wide latest known device position and refreshes it through the platform
 * location service. getInstance builds the single instance. Its constructor seeds the cache from
 * the newer of the GPS and network last-known fixes, then subscribes the instance for updates, and
 * onLocationChanged replaces the cache afterwards. getLocation and getTruncatedLocation read that
 * cache but return null whenever neither location permission is held. The static helpers do the
 * provider lookup, the choice of the newest fix and the decimal rounding.
 */
package ir.talriza.core.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.utils.DeviceUtils;
import ir.talriza.core.utils.Preconditions;

import java.math.BigDecimal;

class LocationManagerApiWrapper implements LocationListener {

  /**
   * Double-checked locking depends on instance being volatile. The context passed when the instance
   * registers for location updates is the one kept; an instance made before location permission
   * was granted registered for none, so it is made again.
   */
  public static LocationManagerApiWrapper getInstance(Context context) {
    if (instance == null || !instance.registered) {
      synchronized (LocationManagerApiWrapper.class) {
        if (instance == null || !instance.registered)
          instance = new LocationManagerApiWrapper(context);
      }
    }
    return instance;
  }

  private LocationManagerApiWrapper(Context context) {
    // Seeds the cache before any update arrives. NORMAL mode leaves the fix unrounded, so the
    // precision argument 0 has no effect here.
    location = getLastKnownLocation(context, 0, LocationAwareness.NORMAL);

    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    // GPS is preferred and needs fine permission; network is the fallback and accepts fine or
    // coarse. Updates are requested with a 1000 ms minimum interval and a 100 m minimum distance.
    if (ValidLocationProvider.GPS.hasRequiredPermissions(context)) {
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, this);
    } else if (ValidLocationProvider.NETWORK.hasRequiredPermissions(context)) {
      locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, this);
    } else {
      AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
      registered = false;
    }

  }

  /**
   * Truncates a copy of the cached Location, so getLocation keeps the full values.
   */
  public Location getTruncatedLocation(Context context) {
    if (!ValidLocationProvider.GPS.hasRequiredPermissions(context) &&
        !ValidLocationProvider.NETWORK.hasRequiredPermissions(context)) {
      AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
      return null;
    }

    Location truncated = location == null ? null : new Location(location);
    // Keeps 8 decimal places. A null cache passes through as null because the helper ignores null.
    truncateLocationLatLon(truncated, 8);
    return truncated;
  }

  /**
   * Returns the shared cached object itself, and null when no fix has been seen yet.
   */
  public Location getLocation(Context context) {
    if (!ValidLocationProvider.GPS.hasRequiredPermissions(context) &&
        !ValidLocationProvider.NETWORK.hasRequiredPermissions(context)) {
      AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
      return null;
    }

    return location;
  }

  @Override
  public void onLocationChanged(Location location) {
    // Overwrites the cached fix on each update; the field is volatile, so readers on other threads
    // see the new value.
    this.location = location;
  }

  /**
   * The status, enable and disable callbacks only log, so the cached fix is kept when a provider
   * goes away.
   */
  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    AnLogger.debug("ADAD_SDK", "Location status changed, " + status);
  }

  @Override
  public void onProviderEnabled(String provider) {
    AnLogger.debug("ADAD_SDK", "Location provider enabled");
  }

  @Override
  public void onProviderDisabled(String provider) {
    AnLogger.debug("ADAD_SDK", "Location provide disabled");
  }

  /**
   * Gives each provider the name LocationManager expects, returned by toString, and the permission
   * check that guards it.
   */
  public enum ValidLocationProvider {
    NETWORK("network"),
    GPS("gps");

    @NonNull
    final String name;

    ValidLocationProvider(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }

    private boolean hasRequiredPermissions(@NonNull Context context) {
      switch (this) {
        case GPS:
          return DeviceUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
        case NETWORK:
          return DeviceUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
              || DeviceUtils.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
      }
      // Needed because the compiler does not treat a switch over enum constants as exhaustive; no
      // current constant reaches it.
      return false;
    }
  }

  /**
   * Returns null for DISABLED or when neither provider yields a fix. Otherwise it returns the
   * newer of the two, rounded in place to locationPrecision decimals only in TRUNCATED mode.
   */
  @Nullable
  private static Location getLastKnownLocation(@NonNull Context context,
                                               int locationPrecision,
                                               @NonNull LocationAwareness locationAwareness) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(locationAwareness);

    if (locationAwareness == LocationAwareness.DISABLED) {
      return null;
    }
    Location gpsLocation = getLocationFromProvider(context, ValidLocationProvider.GPS);
    Location networkLocation = getLocationFromProvider(context, ValidLocationProvider.NETWORK);

    if (gpsLocation == null && networkLocation == null) {
      return null;
    } else {
      Location result = getMostRecentValidLocation(gpsLocation, networkLocation);

      if (locationAwareness == LocationAwareness.TRUNCATED) {
        truncateLocationLatLon(result, locationPrecision);
      }

      return result;
    }
  }

  /**
   * Asks the platform for the provider's last fix only when its permission is held. A revoked
   * permission, an absent provider or any other exception is logged and yields null.
   */
  @Nullable
  private static Location getLocationFromProvider(@NonNull Context context,
                                                  @NonNull ValidLocationProvider provider) {
    Location location = null;

    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(provider);

    if (provider.hasRequiredPermissions(context)) {
      LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      try {
        location = locationManager.getLastKnownLocation(provider.toString());
      } catch (SecurityException e) {
        AnLogger.debug("ADAD_SDK", "Failed to retrieve location from " + provider.toString()
            + " provider: access appears to be disabled.");
      } catch (IllegalArgumentException | NullPointerException e) {
        AnLogger.debug("ADAD_SDK", "Failed to retrieve location: device has no " + provider.toString()
            + " location provider.");
      } catch (Exception e) {
        AnLogger.debug("ADAD_SDK",
            "Unknown error occurred when getLocationFromProvider, " + (e.getMessage() != null ? e.getMessage() : ""));
      }
    } else {
      AnLogger.debug("ADAD_SDK", "GPS or Network permission does not granted");
    }
    return location;
  }

  /**
   * Picks the fix with the later timestamp. On equal times location1 wins, which is the network
   * fix as getLastKnownLocation calls it. Example: GPS at time 5000 and network at 4000 gives GPS.
   */
  @Nullable
  private static Location getMostRecentValidLocation(@Nullable Location location0,
                                                     @Nullable Location location1) {
    if (location0 == null) {
      return location1;
    } else if (location1 == null) {
      return location0;
    } else {
      return location0.getTime() > location1.getTime() ? location0 : location1;
    }
  }

  /**
   * Rounds both coordinates in place rather than cutting digits, with ROUND_HALF_DOWN applied to
   * the decimal form of the double. Example with 2 decimals: 35.126 becomes 35.13 and 35.125
   * becomes 35.12. A null location or a negative count leaves it unchanged.
   */
  private static void truncateLocationLatLon(@Nullable Location location,
                                             int decimalToKeep) {
    if (location == null || decimalToKeep < 0) {
      return;
    }
    double latitude = location.getLatitude();
    double newLatitude = BigDecimal.valueOf(latitude).setScale(decimalToKeep, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    location.setLatitude(newLatitude);

    double longitude = location.getLongitude();
    double newLongitude = BigDecimal.valueOf(longitude).setScale(decimalToKeep, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    location.setLongitude(newLongitude);
  }

  private static volatile LocationManagerApiWrapper instance;
  private volatile Location location;
  /**
   * Starts true and is cleared by the constructor when no provider permission is held; getInstance
   * reads it to decide whether to rebuild.
   */
  private boolean registered = true;
}
