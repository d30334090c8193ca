/*
 * Static helpers: one offsets an enum ordinal and scales it, the other names a crossing state
 * code.
 */
package app.diagnostics;

public final class CrossingUtils {
  public static int scaledSum(int start, int v, int scale) {
    return (enums.EnumOrdinals.ordinal(start) + v) * scale;
  }

  /**
   * Codes outside 1 to 3 return the four-letter string null, not a null reference.
   */
  public static String crossingStateName(int state) {
    switch (state) {
      case 1:
        return "CROSSED";
      case 2:
        return "NOT_CROSSED";
      case 3:
        return "COLLAPSED";
      default:
        return "null";
    }
  }
}
