/*
 * Combines the cached device fix from the location-manager wrapper with the string from the
 * content-provider wrapper into one GeoModel.
 */
package ir.talriza.core.location;

import android.content.Context;
import android.location.Location;

public class LocationHelper {

    private LocationHelper(){
        //No needed for implementation
    }

    public static GeoModel getLocation(Context context) {
        LocationManagerApiWrapper wrapper = LocationManagerApiWrapper.getInstance(context);

        Location location = wrapper.getLocation(context);
        String encryptedLocation = InnerLocationApiWrapper.getLocationFromInnerApi(context);
        // A null fix, from missing permission or no fix yet, becomes 0 for both coordinates, so
        // callers cannot tell it from a real position at 0,0.
        GeoModel geoModel = new GeoModel.Builder()
                .setLatitude((location != null) ? location.getLatitude() : 0)
                .setLongitude((location != null) ? location.getLongitude() : 0)
                .setEncryptedLocation(encryptedLocation)
                .build();

        return geoModel;
    }

}
