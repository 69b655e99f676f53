/*
 * Has a single static provide that passes a raw Map to MobileServicesModule.INSTANCE and
 * null-checks the SessionCallback it returns. The class is abstract and defines no get().
 */
package app.di;

import app.auth.SessionCallback;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MapCacheProviderFactory implements Factory<SessionCallback> {
  public static SessionCallback provide(Map cityLoadAvailabilityManagerMap) {
    return Preconditions.checkNotNullFromProvides(MobileServicesModule.INSTANCE.provideHuaweiServicesFacade(cityLoadAvailabilityManagerMap));
  }
}
