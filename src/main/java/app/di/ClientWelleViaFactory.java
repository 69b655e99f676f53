package app.di;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.google.gson.Gson;

/**
 * Builds ClientWelleVia from the application and Gson through provideClientWelleVia. Each
 * get() calls the module again.
 */
public final class ClientWelleViaFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 application;

  private final Li.a_2 gson;

  public ClientWelleViaFactory(AppServicesModule module, Li.a_2 application,
      Li.a_2 gson) {
    this.module = module;
    this.application = application;
    this.gson = gson;
  }

  /**
   * The application provider must yield a MainApplication, not just any Context, or this cast
   * throws ClassCastException.
   */
  @Override
  public ClientWelleVia get() {
    return provide(module, (MainApplication) application.get(), (Gson) gson.get());
  }

  public static ClientWelleViaFactory create(AppServicesModule module,
      Li.a_2 application, Li.a_2 gson) {
    return new ClientWelleViaFactory(module, application, gson);
  }

  public static ClientWelleVia provide(AppServicesModule instance, MainApplication application,
      Gson gson) {
    return (ClientWelleVia) ki.h_2.e(instance.provideClientWelleVia(application, gson));
  }
}
