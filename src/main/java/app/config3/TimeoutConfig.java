/*
 * Singleton of fixed settings: two millisecond timeouts, a flag that isEnabled always reports as
 * false, a batch size of 8, and two pairs built once when the class loads.
 */
package app.config3;

import app.di.providers.SnackbarState;

import app.review.SnackbarData;

import kotlin.Pair;

public final class TimeoutConfig {
   private static final boolean enabledFlag = false;
   public static final TimeoutConfig INSTANCE = new TimeoutConfig();
   private static final int shortTimeoutMillis = 1800000;
   private static final int longTimeoutMillis = 7200000;
   private static final Pair emptyPair;
   private static final Pair detailPair;
   public static final int batchSize = 8;

   private TimeoutConfig() {
   }

   public final int getLongTimeoutMillis() {
      return longTimeoutMillis;
   }

   public final boolean isEnabled() {
      return enabledFlag;
   }

   public final Pair getEmptyPair() {
      return emptyPair;
   }

   public final Pair getDetailPair() {
      return detailPair;
   }

   static {
      // Both pairs share the first value 0. emptyPair has a null second value, while detailPair
      // carries a LowRate snackbar state built from SnackbarData's short preset.
      Integer zero = 0;
      emptyPair = new Pair<>(zero, null);
      detailPair = new Pair<>(zero, new SnackbarState.LowRate(SnackbarData.Companion.shortPreset()));
   }
}
