/*
 * Provides a WebScreenFactory by passing the given provider map to MapProviders.provideRouter, and
 * throws NullPointerException if that call returns null.
 */
package feature.registration.di;

import app.registration2.WebScreenFactory;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MapBoundAuthProvider implements Factory {
    public static WebScreenFactory provideWebScreenFactory(MapProviders mapProviders, Map providerMap) {
        return Preconditions.checkNotNullFromProvides(mapProviders.provideRouter(providerMap));
    }
}
