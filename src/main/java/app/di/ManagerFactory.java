package app.di;

import app.actions.ActionRouter;
import app.notification.NotificationDisplayer;
import app.prefs.AppPreferences;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.managers.ShowNotificationManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.google.gson.Gson;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Builds the ShowNotificationManager through ManagerModule from seven inputs.
 */
public final class ManagerFactory implements e_2<ShowNotificationManager> {
  private final ManagerModule component;

  private final a_2<MainApplication> applicationProvider;

  /**
   * Field names are used as they stand: apiProvider holds the NotificationDisplayer,
   * preferencesProvider the ActionRouter and locationProvider the AppPreferences.
   */
  private final a_2<NotificationDisplayer> apiProvider;

  private final a_2<ActionRouter> preferencesProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<ClientWelleVia> clientWelleViaProvider;

  private final a_2<LorvoVioTender> lorvoVioTenderProvider;

  private final a_2<AppPreferences> locationProvider;

  public ManagerFactory(ManagerModule component, a_2<MainApplication> applicationProvider,
      a_2<NotificationDisplayer> apiProvider, a_2<ActionRouter> preferencesProvider,
      a_2<Gson> gsonProvider, a_2<ClientWelleVia> clientWelleViaProvider,
      a_2<LorvoVioTender> lorvoVioTenderProvider,
      a_2<AppPreferences> locationProvider) {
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
      a_2<MainApplication> applicationProvider, a_2<NotificationDisplayer> apiProvider,
      a_2<ActionRouter> preferencesProvider, a_2<Gson> gsonProvider,
      a_2<ClientWelleVia> clientWelleViaProvider,
      a_2<LorvoVioTender> lorvoVioTenderProvider,
      a_2<AppPreferences> locationProvider) {
    return new ManagerFactory(component, applicationProvider, apiProvider, preferencesProvider, gsonProvider, clientWelleViaProvider, lorvoVioTenderProvider, locationProvider);
  }

  /**
   * The client and driver tenders are separate parameters of different types, so neither can be
   * passed in the other's place.
   */
  public static ShowNotificationManager provideManager(ManagerModule component,
      MainApplication application, NotificationDisplayer notificationDisplayer,
      ActionRouter preference, Gson gson, ClientWelleVia clientWelleVia,
      LorvoVioTender lorvoVioTender, AppPreferences preferences) {
    return h_2.e(component.provideShowNotificationManager(application, notificationDisplayer, preference, gson, clientWelleVia, lorvoVioTender, preferences));
  }

  @Override
  public ShowNotificationManager get() {
    // Each get() reads all seven sources and calls the module again. This class never shares one
    // result between calls.
    return provideManager(component, applicationProvider.get(), apiProvider.get(), preferencesProvider.get(), gsonProvider.get(), clientWelleViaProvider.get(), lorvoVioTenderProvider.get(), locationProvider.get());
  }
}
