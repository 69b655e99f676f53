/*
 * Builds a LorvoVioOrdersAdapterHelper in two stages. create stores seven providers, and each
 * createInteractor call resolves all of them, adds the caller's flag and passes everything to
 * newInstance. LorvoVioOrdersInteractorFactoryAdapter wraps this class so it can serve the helper
 * factory interface that the fragment receives.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import experiments.PriceFormatter;
import experiments.RankTextFormatter;
import experiments.RouteEstimator;
import features.FeatureToggler;
import app.ride.api.ResourceProvider;
import app.util2.DefaultCurrencyFormatter;
import app.util2.DistanceFormatterImpl;

/**
 * Builds LorvoVioOrdersAdapterHelper when isFreeDriversVisible is only known at call time; the
 * other seven arguments come from providers.
 */
public final class LorvoVioOrdersInteractorFactory {
  /**
   * Field names do not describe the provided types. userRepository, for example, supplies the
   * currency formatter, and eventBus supplies the feature toggler.
   */
  private final javax.inject.Provider<DefaultCurrencyFormatter> userRepository;

  private final javax.inject.Provider<DistanceFormatterImpl> settingsRepository;

  private final javax.inject.Provider<PriceFormatter> orderStatusUseCase;

  private final javax.inject.Provider<RouteEstimator> ordersUseCase;

  private final javax.inject.Provider<RankTextFormatter> cityUseCase;

  private final javax.inject.Provider<ResourceProvider> tariffProvider;

  private final javax.inject.Provider<FeatureToggler> eventBus;

  /**
   * Only stores the providers; no formatter or toggler is resolved until createInteractor.
   */
  public LorvoVioOrdersInteractorFactory(javax.inject.Provider<DefaultCurrencyFormatter> userRepository,
      javax.inject.Provider<DistanceFormatterImpl> settingsRepository,
      javax.inject.Provider<PriceFormatter> orderStatusUseCase,
      javax.inject.Provider<RouteEstimator> ordersUseCase,
      javax.inject.Provider<RankTextFormatter> cityUseCase,
      javax.inject.Provider<ResourceProvider> tariffProvider, javax.inject.Provider<FeatureToggler> eventBus) {
    this.userRepository = userRepository;
    this.settingsRepository = settingsRepository;
    this.orderStatusUseCase = orderStatusUseCase;
    this.ordersUseCase = ordersUseCase;
    this.cityUseCase = cityUseCase;
    this.tariffProvider = tariffProvider;
    this.eventBus = eventBus;
  }

  /**
   * Each call resolves all seven providers again and caches nothing, including the flag. A call
   * with true and a later call with false each get whatever instances the providers return at that
   * moment.
   */
  public LorvoVioOrdersAdapterHelper createInteractor(boolean isFreeDriversVisible) {
    return newInstance(isFreeDriversVisible, userRepository.get(), settingsRepository.get(), orderStatusUseCase.get(), ordersUseCase.get(), cityUseCase.get(), tariffProvider.get(), eventBus.get());
  }

  /**
   * A static equivalent of the constructor, with the same argument order.
   */
  public static LorvoVioOrdersInteractorFactory create(
      javax.inject.Provider<DefaultCurrencyFormatter> userRepository,
      javax.inject.Provider<DistanceFormatterImpl> settingsRepository,
      javax.inject.Provider<PriceFormatter> orderStatusUseCase,
      javax.inject.Provider<RouteEstimator> ordersUseCase,
      javax.inject.Provider<RankTextFormatter> cityUseCase,
      javax.inject.Provider<ResourceProvider> tariffProvider, javax.inject.Provider<FeatureToggler> eventBus) {
    return new LorvoVioOrdersInteractorFactory(userRepository, settingsRepository, orderStatusUseCase, ordersUseCase, cityUseCase, tariffProvider, eventBus);
  }

  /**
   * Order must match the LorvoVioOrdersAdapterHelper constructor; the flag comes first, and the
   * other seven types are distinct, so a swap among them fails to compile.
   */
  public static LorvoVioOrdersAdapterHelper newInstance(boolean isFreeDriversVisible,
      DefaultCurrencyFormatter userRepository, DistanceFormatterImpl settingsRepository,
      PriceFormatter orderStatusUseCase, RouteEstimator ordersUseCase,
      RankTextFormatter cityUseCase, ResourceProvider tariffProvider, FeatureToggler eventBus) {
    return new LorvoVioOrdersAdapterHelper(isFreeDriversVisible, userRepository, settingsRepository, orderStatusUseCase, ordersUseCase, cityUseCase, tariffProvider, eventBus);
  }
}
