/*
 * Produces an AnalyticsManager from DeeplinkModule.provideAnalytics, feeding it a Context, a
 * UserProfileStore and a DeeplinkHandler taken from three providers on each get(); no instance is
 * retained.
 */
package app.di;

import android.content.Context;
import app.analytics.events.AnalyticsManager;
import app.rides.integration.DeeplinkHandler;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

public final class ContextDataSourceFactory implements dagger.internal.Factory {
  private final DeeplinkModule module;

  private final javax.inject.Provider context;

  /**
   * Yields the UserProfileStore, and clientApi below yields the DeeplinkHandler, as the casts in
   * get() show.
   */
  private final javax.inject.Provider deviceInfo;

  private final javax.inject.Provider clientApi;

  public ContextDataSourceFactory(DeeplinkModule module, javax.inject.Provider context,
      javax.inject.Provider deviceInfo, javax.inject.Provider clientApi) {
    this.module = module;
    this.context = context;
    this.deviceInfo = deviceInfo;
    this.clientApi = clientApi;
  }

  @Override
  public AnalyticsManager get() {
    // Providers are read in the order context, deviceInfo, clientApi.
    return provide(module, (Context) context.get(), (UserProfileStore) deviceInfo.get(), (DeeplinkHandler) clientApi.get());
  }

  public static ContextDataSourceFactory create(DeeplinkModule module,
      javax.inject.Provider context, javax.inject.Provider deviceInfo,
      javax.inject.Provider clientApi) {
    return new ContextDataSourceFactory(module, context, deviceInfo, clientApi);
  }

  public static AnalyticsManager provide(DeeplinkModule instance, Context context,
      UserProfileStore deviceInfo, DeeplinkHandler clientApi) {
    // NullPointerException is thrown if provideAnalytics returns null, so the AnalyticsManager
    // returned is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalytics(context, deviceInfo, clientApi));
  }
}
