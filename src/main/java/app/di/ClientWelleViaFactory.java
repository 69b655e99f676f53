/*
 * Exposes AppServicesModule's ClientWelleVia as an injectable Factory; create and the constructor
 * are interchangeable, and the static provide can be called directly when both inputs are already
 * at hand.
 */
package app.di;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.google.gson.Gson;

/**
 * Builds ClientWelleVia from the application and Gson through provideClientWelleVia. Each
 * get() calls the module again.
 */
public final class ClientWelleViaFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider application;

  private final javax.inject.Provider gson;

  public ClientWelleViaFactory(AppServicesModule module, javax.inject.Provider application,
      javax.inject.Provider gson) {
    this.module = module;
    this.application = application;
    this.gson = gson;
  }

  @Override
  public ClientWelleVia get() {
    // The application provider is read before the Gson provider, and each raw result is cast, so a
    // provider bound to another type throws ClassCastException here.
    return provide(module, (MainApplication) application.get(), (Gson) gson.get());
  }

  public static ClientWelleViaFactory create(AppServicesModule module,
      javax.inject.Provider application, javax.inject.Provider gson) {
    return new ClientWelleViaFactory(module, application, gson);
  }

  public static ClientWelleVia provide(AppServicesModule instance, MainApplication application,
      Gson gson) {
    // A null from provideClientWelleVia raises NullPointerException rather than reaching the
    // caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClientWelleVia(application, gson));
  }
}
