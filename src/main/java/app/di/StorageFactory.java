package app.di;

import android.content.Context;
import app.analytics.events.AnalyticsTracker;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Yields an AnalyticsTracker from AnalyticsModule, given a Context and the UserProfileStore.
 */
public final class StorageFactory implements e_2<AnalyticsTracker> {
  private final AnalyticsModule component;

  private final a_2<Context> contextProvider;

  private final a_2<UserProfileStore> dataProvider;

  public StorageFactory(AnalyticsModule component, a_2<Context> contextProvider,
      a_2<UserProfileStore> dataProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static StorageFactory create(AnalyticsModule component,
      a_2<Context> contextProvider, a_2<UserProfileStore> dataProvider) {
    return new StorageFactory(component, contextProvider, dataProvider);
  }

  public static AnalyticsTracker provideStorage(AnalyticsModule component, Context context,
      UserProfileStore userProfileStore) {
    return h_2.e(component.provideAnalyticsTracker(context, userProfileStore));
  }

  @Override
  public AnalyticsTracker get() {
    // The Context is read before the profile store, matching the parameter order of
    // provideStorage.
    return provideStorage(component, contextProvider.get(), dataProvider.get());
  }
}
