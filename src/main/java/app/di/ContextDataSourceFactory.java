package app.di;

import android.content.Context;
import app.analytics.events.AnalyticsManager;
import app.rides.integration.DeeplinkHandler;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

/**
 * Produces the AnalyticsManager from DeeplinkModule.provideAnalytics; nothing is cached in this
 * class.
 */
public final class ContextDataSourceFactory implements ki.e_2 {
  private final DeeplinkModule module;

  private final Li.a_2 context;

  private final Li.a_2 deviceInfo;

  private final Li.a_2 clientApi;

  public ContextDataSourceFactory(DeeplinkModule module, Li.a_2 context,
      Li.a_2 deviceInfo, Li.a_2 clientApi) {
    this.module = module;
    this.context = context;
    this.deviceInfo = deviceInfo;
    this.clientApi = clientApi;
  }

  /**
   * deviceInfo must yield a UserProfileStore and clientApi a DeeplinkHandler. The three values are
   * read in the order context, deviceInfo, clientApi before the module is called.
   */
  @Override
  public AnalyticsManager get() {
    return provide(module, (Context) context.get(), (UserProfileStore) deviceInfo.get(), (DeeplinkHandler) clientApi.get());
  }

  public static ContextDataSourceFactory create(DeeplinkModule module,
      Li.a_2 context, Li.a_2 deviceInfo,
      Li.a_2 clientApi) {
    return new ContextDataSourceFactory(module, context, deviceInfo, clientApi);
  }

  public static AnalyticsManager provide(DeeplinkModule instance, Context context,
      UserProfileStore deviceInfo, DeeplinkHandler clientApi) {
    return (AnalyticsManager) ki.h_2.e(instance.provideAnalytics(context, deviceInfo, clientApi));
  }
}
