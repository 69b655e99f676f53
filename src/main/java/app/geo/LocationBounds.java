/*
 * Checks whether a device location falls outside fixed inclusive latitude and longitude ranges.
 */
package app.geo;

import android.location.Location;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public abstract class LocationBounds {
   private static final ClosedFloatingPointRange<Double> latitudeRange = RangesKt.rangeTo(41.0, 82.0);
   private static final ClosedFloatingPointRange<Double> longitudeRange = RangesKt.rangeTo(19.0, 190.0);

   // A missing location also counts as out of bounds.
   public static final boolean isOutOfBounds(Location location) {
      if (location == null) {
         return true;
      } else if (!latitudeRange.contains(location.getLatitude())) {
         return true;
      } else {
         // Both ranges include their ends: latitude 50.0 with longitude 30.0 passes both checks
         // and returns false, while latitude 82.5 fails the first check and returns true.
         return !longitudeRange.contains(location.getLongitude());
      }
   }
}
