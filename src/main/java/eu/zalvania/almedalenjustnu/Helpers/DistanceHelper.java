/*
 * Formats a distance in metres as metres, kilometres or Swedish mil (10 km), with one decimal for
 * the larger units.
 */
package eu.zalvania.almedalenjustnu.Helpers;

public class DistanceHelper {
  private final static float MILE = 10000; // The Swedish mile..
  private final static float KILOMETER = 1000;

  /**
   * For example, 850 gives "850m", 2500 gives "2.5km" and 25000 gives "2.5mil", with the default
   * locale's decimal separator; a negative distance, such as the -1 from GeoHelper.distanceTo,
   * gives an empty string.
   */
  public static String formatDistance(int distance) {
    if (distance < 0) {
      return "";
    } else if (distance < DistanceHelper.KILOMETER) {
      return String.format("%dm", distance);
    } else if (distance < DistanceHelper.MILE) {
      return String.format("%.1fkm", distance / DistanceHelper.KILOMETER);
    } else {
      return String.format("%.1fmil", distance / DistanceHelper.MILE);
    }
  }
}
