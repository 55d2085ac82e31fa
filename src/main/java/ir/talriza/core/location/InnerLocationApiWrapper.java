/*
 * Reads a location string from a content provider at a fixed URI, turning every failure or missing
 * value into an empty string. The query takes the first column of the first row. A null cursor, an
 * empty cursor or any exception leaves the result null, which the public method maps to empty.
 */
package ir.talriza.core.location;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.norroza.anlogger.AnLogger;

class InnerLocationApiWrapper {

  private static final String INNER_DEFAULT_LOCATION_URI =
      "content://com.farsitel.bazaar/info/get_jaw";

  public static String getLocationFromInnerApi(Context context) {
    String deviceLocation = getLocationFromInnerInternalCall(context, INNER_DEFAULT_LOCATION_URI);

    return deviceLocation != null ? deviceLocation : "";
  }

  private static String getLocationFromInnerInternalCall(Context context, String innerUri) {
    String location = null;

    ContentResolver contentResolver = context.getContentResolver();
    Uri innerUidUri = Uri.parse(innerUri);

    try {
      Cursor cursor = contentResolver.query(innerUidUri, null, null, null, null);

      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            location = cursor.getString(0);
          }
        } finally {
          // Closing in finally releases the cursor even when reading the column throws.
          cursor.close();
        }
      }
    } catch (Exception e) {
      AnLogger.debug("ADAD_SDK",
          "An unknown error occurred when getLocationFromB, " + (e.getMessage() != null ? e.getMessage() : ""));
    }
    return location;
  }
}
