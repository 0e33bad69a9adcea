/*
 * Three-way comparisons returning -1, 0 or 1, with no subtraction that could overflow.
 */
package eu.zalvania.almedalenjustnu.Helpers;

public class CompareHelper {

  public static int compare(int x, int y) {
    return x < y ? -1 : (x == y ? 0 : 1);
  }

  public static int compare(long x, long y) {
    return x < y ? -1 : (x == y ? 0 : 1);
  }

}
