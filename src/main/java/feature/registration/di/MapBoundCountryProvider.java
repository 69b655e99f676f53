package feature.registration.di;

import app.prefs.AppPreferences;
import java.util.Map;
import ki.e_2;
import ki.h_2;

/**
 * Abstract with only a static method, so it is used without an instance.
 */
public abstract class MapBoundCountryProvider implements e_2 {
    public static AppPreferences providePreferences(MapProviders mapProviders, Map providerMap) {
        return h_2.e(mapProviders.providePreferences(providerMap));
    }
}
