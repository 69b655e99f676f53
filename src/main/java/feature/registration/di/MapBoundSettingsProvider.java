package feature.registration.di;

import java.util.Map;
import ki.e_2;
import ki.h_2;
import notifier.PermissionNotifier;

/**
 * Abstract with only a static method, so it is used without an instance.
 */
public abstract class MapBoundSettingsProvider implements e_2 {
    public static PermissionNotifier providePermissionNotifier(MapProviders mapProviders, Map providerMap) {
        return h_2.e(mapProviders.providePermissionNotifier(providerMap));
    }
}
