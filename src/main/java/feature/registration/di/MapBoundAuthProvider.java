package feature.registration.di;

import app.registration2.WebScreenFactory;
import java.util.Map;
import ki.e_2;
import ki.h_2;

/**
 * Abstract with only a static method, so it is used without an instance.
 */
public abstract class MapBoundAuthProvider implements e_2 {
    public static WebScreenFactory provideWebScreenFactory(MapProviders mapProviders, Map providerMap) {
        return h_2.e(mapProviders.provideRouter(providerMap));
    }
}
