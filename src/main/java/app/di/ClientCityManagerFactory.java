/*
 * Supplies a ClientCityManager by resolving four providers and passing their values to
 * ManagerModule.provideClientCityManager. Only references are stored. The lookups and the module
 * call happen again on every get(), and a null from the module is turned into a
 * NullPointerException by Dagger's Preconditions.
 */
package app.di;

import app.actions.ActionRouter;
import app.notification.NotificationDisplayer;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientCityManagerFactory implements Factory<ClientCityManager> {
  private final ManagerModule component;

  /**
   * Supplies the ActionRouter, which provideClientCityManager receives under the parameter name
   * application.
   */
  private final Provider<ActionRouter> applicationProvider;

  private final Provider<ClientWelleVia> clientWelleViaProvider;

  /**
   * Supplies the NotificationDisplayer, which is passed third to the module as
   * lorvoVioImagesTender.
   */
  private final Provider<NotificationDisplayer> clientCityProvider;

  private final Provider<Gson> gsonProvider;

  public ClientCityManagerFactory(ManagerModule component,
      Provider<ActionRouter> applicationProvider,
      Provider<ClientWelleVia> clientWelleViaProvider,
      Provider<NotificationDisplayer> clientCityProvider, Provider<Gson> gsonProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.clientWelleViaProvider = clientWelleViaProvider;
    this.clientCityProvider = clientCityProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ClientCityManagerFactory create(ManagerModule component,
      Provider<ActionRouter> applicationProvider,
      Provider<ClientWelleVia> clientWelleViaProvider,
      Provider<NotificationDisplayer> clientCityProvider, Provider<Gson> gsonProvider) {
    return new ClientCityManagerFactory(component, applicationProvider, clientWelleViaProvider, clientCityProvider, gsonProvider);
  }

  public static ClientCityManager provideClientCityManager(ManagerModule component,
      ActionRouter application, ClientWelleVia tender,
      NotificationDisplayer lorvoVioImagesTender, Gson gson) {
    return Preconditions.checkNotNullFromProvides(component.provideClientCityManager(application, tender, lorvoVioImagesTender, gson));
  }

  @Override
  public ClientCityManager get() {
    // Resolves the four providers left to right on every call. The module is asked for a
    // ClientCityManager each time, so sharing depends on the module.
    return provideClientCityManager(component, applicationProvider.get(), clientWelleViaProvider.get(), clientCityProvider.get(), gsonProvider.get());
  }
}
