/*
 * Supplies an InviteLinkProvider by resolving a Context and a UserProfileStore on each get() and
 * passing them to AnalyticsModule.provideAnalyticsTracker. The result is returned only when
 * non-null; otherwise Dagger's Preconditions throws NullPointerException, so callers never receive
 * null from this factory.
 */
package app.di;

import android.content.Context;
import app.analytics.events.InviteLinkProvider;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<InviteLinkProvider> {
  private final AnalyticsModule component;

  private final Provider<Context> contextProvider;

  private final Provider<UserProfileStore> dataProvider;

  public StorageFactory(AnalyticsModule component, Provider<Context> contextProvider,
      Provider<UserProfileStore> dataProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  public static StorageFactory create(AnalyticsModule component,
      Provider<Context> contextProvider, Provider<UserProfileStore> dataProvider) {
    return new StorageFactory(component, contextProvider, dataProvider);
  }

  public static InviteLinkProvider provideStorage(AnalyticsModule component, Context context,
      UserProfileStore userProfileStore) {
    // The module method's name differs from this factory's. The Context is passed first, then the
    // UserProfileStore.
    return Preconditions.checkNotNullFromProvides(component.provideAnalyticsTracker(context, userProfileStore));
  }

  @Override
  public InviteLinkProvider get() {
    return provideStorage(component, contextProvider.get(), dataProvider.get());
  }
}
