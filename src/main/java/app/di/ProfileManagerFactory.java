package app.di;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.UserSyncManager;
import app.actions.ActionRouter;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Produces a UserSyncManager by way of ManagerModule.provideCityStateManager.
 */
public final class ProfileManagerFactory implements e_2<UserSyncManager> {
  private final ManagerModule component;

  private final a_2<UserProfileStore> dataProvider;

  /**
   * Named settingsProvider, but it holds the ActionRouter that becomes the module's second
   * argument.
   */
  private final a_2<ActionRouter> settingsProvider;

  public ProfileManagerFactory(ManagerModule component, a_2<UserProfileStore> dataProvider,
      a_2<ActionRouter> settingsProvider) {
    this.component = component;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileManagerFactory create(ManagerModule component,
      a_2<UserProfileStore> dataProvider, a_2<ActionRouter> settingsProvider) {
    return new ProfileManagerFactory(component, dataProvider, settingsProvider);
  }

  public static UserSyncManager provideProfileManager(ManagerModule component,
      UserProfileStore userProfileStore, ActionRouter preference) {
    return h_2.e(component.provideCityStateManager(userProfileStore, preference));
  }

  @Override
  public UserSyncManager get() {
    // The profile store comes first and the router second. Both sources are asked again on every
    // call.
    return provideProfileManager(component, dataProvider.get(), settingsProvider.get());
  }
}
