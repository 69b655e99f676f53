/*
 * Supplies a ShowNotificationManager by resolving seven dependencies and passing them to
 * ManagerModule.provideShowNotificationManager. The constructor and create only keep references.
 * Every get() performs all seven lookups left to right and calls the module again, so this factory
 * shares nothing between calls. The static provideManager keeps the argument order and Dagger's
 * null check in one place.
 */
package app.di;

import app.actions.ActionRouter;
import app.notification.NotificationDisplayer;
import app.prefs.AppPreferences;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.managers.ShowNotificationManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<ShowNotificationManager> {
  private final ManagerModule component;

  private final Provider<MainApplication> applicationProvider;

  /**
   * Supplies the NotificationDisplayer, the second argument after the application.
   */
  private final Provider<NotificationDisplayer> apiProvider;

  /**
   * Supplies the ActionRouter, which is passed to the module under the parameter name preference.
   */
  private final Provider<ActionRouter> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ClientWelleVia> clientWelleViaProvider;

  private final Provider<LorvoVioTender> lorvoVioTenderProvider;

  /**
   * Supplies the AppPreferences, the module's last argument.
   */
  private final Provider<AppPreferences> locationProvider;

  public ManagerFactory(ManagerModule component, Provider<MainApplication> applicationProvider,
      Provider<NotificationDisplayer> apiProvider, Provider<ActionRouter> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<ClientWelleVia> clientWelleViaProvider,
      Provider<LorvoVioTender> lorvoVioTenderProvider,
      Provider<AppPreferences> locationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.clientWelleViaProvider = clientWelleViaProvider;
    this.lorvoVioTenderProvider = lorvoVioTenderProvider;
    this.locationProvider = locationProvider;
  }

  public static ManagerFactory create(ManagerModule component,
      Provider<MainApplication> applicationProvider, Provider<NotificationDisplayer> apiProvider,
      Provider<ActionRouter> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<ClientWelleVia> clientWelleViaProvider,
      Provider<LorvoVioTender> lorvoVioTenderProvider,
      Provider<AppPreferences> locationProvider) {
    // Checks nothing, so a null module or provider fails only when get() dereferences it.
    return new ManagerFactory(component, applicationProvider, apiProvider, preferencesProvider, gsonProvider, clientWelleViaProvider, lorvoVioTenderProvider, locationProvider);
  }

  public static ShowNotificationManager provideManager(ManagerModule component,
      MainApplication application, NotificationDisplayer notificationDisplayer,
      ActionRouter preference, Gson gson, ClientWelleVia clientWelleVia,
      LorvoVioTender lorvoVioTender, AppPreferences preferences) {
    // The arguments are forwarded in the order received. A null result throws NullPointerException
    // rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(component.provideShowNotificationManager(application, notificationDisplayer, preference, gson, clientWelleVia, lorvoVioTender, preferences));
  }

  @Override
  public ShowNotificationManager get() {
    // Provider order is application, NotificationDisplayer, ActionRouter, Gson, ClientWelleVia,
    // LorvoVioTender, AppPreferences. This matters only if a provider's get() has side effects.
    return provideManager(component, applicationProvider.get(), apiProvider.get(), preferencesProvider.get(), gsonProvider.get(), clientWelleViaProvider.get(), lorvoVioTenderProvider.get(), locationProvider.get());
  }
}
