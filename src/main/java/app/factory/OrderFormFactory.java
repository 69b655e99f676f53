/*
 * Builds ClientOrderComponent instances that need a Uri known only when the call is made, plus
 * four injected collaborators. The four Provider fields are stored unresolved. createPresenter
 * asks each of them for a value on every call and passes those values, with the caller's Uri, to
 * the static newPresenter. newPresenter can also be called directly when the caller already holds
 * all five arguments.
 */
package app.factory;

import android.net.Uri;

import features.FeatureToggler;
import app.navigation.screens.RouterProvider;
import app.store.Store;

import driver.tracking.FormInteractor;

import javax.inject.Provider;

import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.ClientOrderComponent;

public final class OrderFormFactory {
  private final Provider<FormInteractor> settingsProvider;

  private final Provider<Store> sessionProvider;

  private final Provider<RouterProvider> profileProvider;

  private final Provider<FeatureToggler> configProvider;

  public OrderFormFactory(
      Provider<FormInteractor> settingsProvider, Provider<Store> sessionProvider,
      Provider<RouterProvider> profileProvider, Provider<FeatureToggler> configProvider
  ) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.configProvider = configProvider;
  }

  public static OrderFormFactory create(
      Provider<FormInteractor> settingsProvider, Provider<Store> sessionProvider,
      Provider<RouterProvider> profileProvider, Provider<FeatureToggler> configProvider
  ) {
    return new OrderFormFactory(settingsProvider, sessionProvider, profileProvider, configProvider);
  }

  public static ClientOrderComponent newPresenter(
      Uri aroundUrl, FormInteractor setupInteractor, Store session, RouterProvider router,
      FeatureToggler toggler
  ) {
    return new ClientOrderComponent(aroundUrl, setupInteractor, session, router, toggler);
  }

  /**
   * The providers are read here on each call, not at construction, so their own scoping decides
   * whether two presenters share collaborators.
   */
  public ClientOrderComponent createPresenter(Uri arundUrl) {
    return newPresenter(arundUrl, settingsProvider.get(), sessionProvider.get(), profileProvider.get(), configProvider.get());
  }
}
