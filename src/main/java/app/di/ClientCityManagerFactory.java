package app.di;

import app.actions.ActionRouter;
import app.notification.NotificationDisplayer;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.google.gson.Gson;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Builds a ClientCityManager through ManagerModule. No instance is cached here, so every get()
 * call runs the module method again.
 */
public final class ClientCityManagerFactory implements e_2<ClientCityManager> {
  private final ManagerModule component;

  private final a_2<ActionRouter> applicationProvider;

  private final a_2<ClientWelleVia> clientWelleViaProvider;

  /**
   * This field holds the NotificationDisplayer source and feeds the fourth argument. Its name is
   * used as it stands.
   */
  private final a_2<NotificationDisplayer> clientCityProvider;

  private final a_2<Gson> gsonProvider;

  public ClientCityManagerFactory(ManagerModule component,
      a_2<ActionRouter> applicationProvider,
      a_2<ClientWelleVia> clientWelleViaProvider,
      a_2<NotificationDisplayer> clientCityProvider, a_2<Gson> gsonProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.clientWelleViaProvider = clientWelleViaProvider;
    this.clientCityProvider = clientCityProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ClientCityManagerFactory create(ManagerModule component,
      a_2<ActionRouter> applicationProvider,
      a_2<ClientWelleVia> clientWelleViaProvider,
      a_2<NotificationDisplayer> clientCityProvider, a_2<Gson> gsonProvider) {
    return new ClientCityManagerFactory(component, applicationProvider, clientWelleViaProvider, clientCityProvider, gsonProvider);
  }

  public static ClientCityManager provideClientCityManager(ManagerModule component,
      ActionRouter application, ClientWelleVia tender,
      NotificationDisplayer lorvoVioImagesTender, Gson gson) {
    // Parameter names differ from the module's own names. Only the position and type of each
    // argument decide where it goes.
    return h_2.e(component.provideClientCityManager(application, tender, lorvoVioImagesTender, gson));
  }

  @Override
  public ClientCityManager get() {
    return provideClientCityManager(component, applicationProvider.get(), clientWelleViaProvider.get(), clientCityProvider.get(), gsonProvider.get());
  }
}
