/*
 * Supplies a VerificationManager by resolving a Context, a UserProfileStore, a
 * ShowNotificationManager and an ActionRouter, in that order. It passes them to
 * ManagerModule.provideNotificationRouter. Nothing is cached: each get() repeats the four lookups
 * and the module call, and a null result throws through Dagger's Preconditions.
 */
package app.di;

import android.content.Context;
import app.actions.ActionRouter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.ShowNotificationManager;
import com.obsazo.taxi.rides.managers.VerificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextManagerFactory implements Factory<VerificationManager> {
  private final ManagerModule component;

  private final Provider<Context> contextProvider;

  private final Provider<UserProfileStore> dataProvider;

  /**
   * Supplies the ShowNotificationManager, which is passed third to the module.
   */
  private final Provider<ShowNotificationManager> managerProvider;

  /**
   * Despite its name, this provider supplies the ActionRouter, which provideContextManager names
   * manager.
   */
  private final Provider<ActionRouter> settingsProvider;

  public ContextManagerFactory(ManagerModule component, Provider<Context> contextProvider,
      Provider<UserProfileStore> dataProvider,
      Provider<ShowNotificationManager> managerProvider,
      Provider<ActionRouter> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextManagerFactory create(ManagerModule component,
      Provider<Context> contextProvider, Provider<UserProfileStore> dataProvider,
      Provider<ShowNotificationManager> managerProvider,
      Provider<ActionRouter> settingsProvider) {
    return new ContextManagerFactory(component, contextProvider, dataProvider, managerProvider, settingsProvider);
  }

  public static VerificationManager provideContextManager(ManagerModule component, Context context,
      UserProfileStore userProfileStore, ShowNotificationManager showNotificationManager,
      ActionRouter manager) {
    // Calls provideNotificationRouter on the module. A null result throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(component.provideNotificationRouter(context, userProfileStore, showNotificationManager, manager));
  }

  @Override
  public VerificationManager get() {
    return provideContextManager(component, contextProvider.get(), dataProvider.get(), managerProvider.get(), settingsProvider.get());
  }
}
