/*
 * Supplies a UserSyncManager by resolving a UserProfileStore and an ActionRouter on each get() and
 * passing them to ManagerModule.provideCityStateManager. The static provideProfileManager holds
 * the module call and Dagger's null check, so get() is just two provider lookups followed by that
 * call.
 */
package app.di;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.UserSyncManager;
import app.actions.ActionRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileManagerFactory implements Factory<UserSyncManager> {
  private final ManagerModule component;

  private final Provider<UserProfileStore> dataProvider;

  /**
   * Supplies the ActionRouter, which the module receives as preference.
   */
  private final Provider<ActionRouter> settingsProvider;

  public ProfileManagerFactory(ManagerModule component, Provider<UserProfileStore> dataProvider,
      Provider<ActionRouter> settingsProvider) {
    this.component = component;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileManagerFactory create(ManagerModule component,
      Provider<UserProfileStore> dataProvider, Provider<ActionRouter> settingsProvider) {
    return new ProfileManagerFactory(component, dataProvider, settingsProvider);
  }

  public static UserSyncManager provideProfileManager(ManagerModule component,
      UserProfileStore userProfileStore, ActionRouter preference) {
    // The module method's name differs from this factory's. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.provideCityStateManager(userProfileStore, preference));
  }

  @Override
  public UserSyncManager get() {
    return provideProfileManager(component, dataProvider.get(), settingsProvider.get());
  }
}
