/*
 * Makes AppServicesModule's LorvoVioTender injectable; the static provide serves callers that
 * already hold a MainApplication and a Gson, while get() fetches both from providers first.
 */
package app.di;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.google.gson.Gson;

/**
 * Builds LorvoVioTender from MainApplication and Gson through provideLorvoVioTender. This
 * class stores no result, so every get() reaches the module.
 */
public final class LorvoVioTenderFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider application;

  private final javax.inject.Provider gson;

  public LorvoVioTenderFactory(AppServicesModule module, javax.inject.Provider application,
      javax.inject.Provider gson) {
    this.module = module;
    this.application = application;
    this.gson = gson;
  }

  @Override
  public LorvoVioTender get() {
    // The application provider is read before the Gson provider; each raw result is cast, so a
    // wrongly bound provider fails here with ClassCastException.
    return provide(module, (MainApplication) application.get(), (Gson) gson.get());
  }

  public static LorvoVioTenderFactory create(AppServicesModule module,
      javax.inject.Provider application, javax.inject.Provider gson) {
    return new LorvoVioTenderFactory(module, application, gson);
  }

  public static LorvoVioTender provide(AppServicesModule instance, MainApplication application,
      Gson gson) {
    // NullPointerException replaces any null from provideLorvoVioTender, so the returned tender is
    // never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLorvoVioTender(application, gson));
  }
}
