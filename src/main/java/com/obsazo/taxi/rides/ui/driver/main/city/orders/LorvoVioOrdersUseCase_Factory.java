/*
 * Supplies a RouteEstimator by calling LorvoVioOrdersModule.provideOrderValueInteractor with
 * values read from the FeatureToggler and DistanceFormatterImpl providers on every get.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import experiments.RouteEstimator;
import features.FeatureToggler;
import app.util2.DistanceFormatterImpl;

public final class LorvoVioOrdersUseCase_Factory implements dagger.internal.Factory<RouteEstimator> {
  private final LorvoVioOrdersModule module;

  /**
   * Supplies the FeatureToggler, while settings supplies the DistanceFormatterImpl.
   */
  private final javax.inject.Provider<FeatureToggler> eventBus;

  private final javax.inject.Provider<DistanceFormatterImpl> settings;

  public LorvoVioOrdersUseCase_Factory(LorvoVioOrdersModule module,
      javax.inject.Provider<FeatureToggler> eventBus,
      javax.inject.Provider<DistanceFormatterImpl> settings) {
    this.module = module;
    this.eventBus = eventBus;
    this.settings = settings;
  }

  @Override
  public RouteEstimator get() {
    // The toggler is read before the distance formatter, matching the module method's parameter
    // order.
    return provideUseCase(module, eventBus.get(), settings.get());
  }

  public static LorvoVioOrdersUseCase_Factory create(LorvoVioOrdersModule module,
      javax.inject.Provider<FeatureToggler> eventBus,
      javax.inject.Provider<DistanceFormatterImpl> settings) {
    return new LorvoVioOrdersUseCase_Factory(module, eventBus, settings);
  }

  public static RouteEstimator provideUseCase(LorvoVioOrdersModule instance, FeatureToggler eventBus, DistanceFormatterImpl settings) {
    // If the module method returns null, checkNotNull throws a NullPointerException instead of
    // handing out a null RouteEstimator.
    return dagger.internal.Preconditions.checkNotNull(instance.provideOrderValueInteractor(eventBus, settings));
  }
}
