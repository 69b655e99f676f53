/*
 * Derives AppPreferences from the provider map through MapProviders.providePreferences, and throws
 * NullPointerException when that call returns null.
 */
package feature.registration.di;

import app.prefs.AppPreferences;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MapBoundCountryProvider implements Factory {
    public static AppPreferences providePreferences(MapProviders mapProviders, Map providerMap) {
        return Preconditions.checkNotNullFromProvides(mapProviders.providePreferences(providerMap));
    }
}
