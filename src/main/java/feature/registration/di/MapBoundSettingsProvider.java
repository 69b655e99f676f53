/*
 * Derives a PermissionNotifier from the provider map via MapProviders.providePermissionNotifier,
 * and throws NullPointerException if that call returns null.
 */
package feature.registration.di;

import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier;

public abstract class MapBoundSettingsProvider implements Factory {
    public static PermissionNotifier providePermissionNotifier(MapProviders mapProviders, Map providerMap) {
        return Preconditions.checkNotNullFromProvides(mapProviders.providePermissionNotifier(providerMap));
    }
}
