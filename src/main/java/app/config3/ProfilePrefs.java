/*
 * Singleton holding the preference key under which a chosen city string is saved. The key is built
 * once by PreferenceKeysKt.stringKey. The class also holds a fixed maxItems limit of 8.
 */
package app.config3;

import app.prefs.PreferenceCleaner;
import app.prefs.PreferenceKeysKt;

public final class ProfilePrefs {
   public static final ProfilePrefs INSTANCE = new ProfilePrefs();
   private static final PreferenceCleaner.PreferenceKey chosenCityKey = PreferenceKeysKt.stringKey("com.obsazo.taxi.rides.feature.profile.KEY_SAVE_CHOSEN_CITY");
   public static final int maxItems = 8;

   private ProfilePrefs() {
   }

   public final PreferenceCleaner.PreferenceKey getChosenCityKey() {
      return chosenCityKey;
   }
}
