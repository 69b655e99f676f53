package app.factory;

import android.net.Uri;

import app.features.FeatureToggler;
import app.navigation.screens.RouterProvider;
import app.store.Store;

import driver.tracking.FormInteractor;

import Li.a_2;

import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.ClientOrderComponent;

/**
 * Builds ClientOrderComponent instances from four injected sources; it holds no presenter state of
 * its own.
 */
public final class OrderFormFactory {
  private final a_2<FormInteractor> settingsProvider;

  private final a_2<Store> sessionProvider;

  private final a_2<RouterProvider> profileProvider;

  private final a_2<FeatureToggler> configProvider;

  public OrderFormFactory(
      a_2<FormInteractor> settingsProvider, a_2<Store> sessionProvider,
      a_2<RouterProvider> profileProvider, a_2<FeatureToggler> configProvider
  ) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.configProvider = configProvider;
  }

  public static OrderFormFactory create(
      a_2<FormInteractor> settingsProvider, a_2<Store> sessionProvider,
      a_2<RouterProvider> profileProvider, a_2<FeatureToggler> configProvider
  ) {
    return new OrderFormFactory(settingsProvider, sessionProvider, profileProvider, configProvider);
  }

  /**
   * Static so a caller that already holds the four dependencies can skip the sources; the argument
   * order must match the ClientOrderComponent constructor.
   */
  public static ClientOrderComponent newPresenter(
      Uri aroundUrl, FormInteractor setupInteractor, Store session, RouterProvider router,
      FeatureToggler toggler
  ) {
    return new ClientOrderComponent(aroundUrl, setupInteractor, session, router, toggler);
  }

  /**
   * Calls get() on every source for each call, so each presenter receives whatever those sources
   * return at that moment.
   */
  public ClientOrderComponent createPresenter(Uri arundUrl) {
    return newPresenter(arundUrl, settingsProvider.get(), sessionProvider.get(), profileProvider.get(), configProvider.get());
  }
}
