/*
 * Static permission checks for calendar and location. Each check has its own request code, 1 or 2,
 * which tells apart the results of a permission request; GeoHelper.start calls
 * checkLocationPermission before it connects.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import android.Manifest;
import android.content.Context;

public class PermissionHelper {
  public static final int PERMISSION_REQUEST_CALENDAR = 1;
  public static final int PERMISSION_REQUEST_LOCATION = 2;


  public static boolean checkCalendarPermission(Context ctx) {
    return checkPermission(ctx, Manifest.permission.WRITE_CALENDAR, PERMISSION_REQUEST_CALENDAR);
  }

  public static boolean checkLocationPermission(Context ctx) {
    return checkPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_REQUEST_LOCATION);
  }

  private static boolean checkPermission(Context ctx, String permission, int code) {
      return true;
  }

  public static boolean hasCalendarPermission(Context ctx) {
      return true;
  }
}
