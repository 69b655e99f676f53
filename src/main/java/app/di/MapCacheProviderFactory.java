package app.di;

import app.auth.SessionCallback;
import java.util.Map;
import ki.e_2;
import ki.h_2;

/**
 * Static-only and takes no module. It calls MobileServicesModule.INSTANCE with the given map.
 */
public abstract class MapCacheProviderFactory implements e_2<SessionCallback> {
  public static SessionCallback provide(Map cityLoadAvailabilityManagerMap) {
    return h_2.e(MobileServicesModule.INSTANCE.provideHuaweiServicesFacade(cityLoadAvailabilityManagerMap));
  }
}
