/*
 * Wraps a LorvoVioOrdersInteractorFactory behind the helper factory interface. createFactory puts
 * one such adapter in a Dagger InstanceFactory, so every get on that provider returns the same
 * adapter object.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Adapts LorvoVioOrdersInteractorFactory to the helper factory interface.
 */
public final class LorvoVioOrdersInteractorFactoryAdapter implements LorvoVioOrdersAdapterHelper.LorvoVioOrdersAdapterHelperFactory {
  private final LorvoVioOrdersInteractorFactory delegate;

  /**
   * The constructor is package-private, so code outside this package gets adapters only through
   * createFactory.
   */
  LorvoVioOrdersInteractorFactoryAdapter(LorvoVioOrdersInteractorFactory delegate) {
    this.delegate = delegate;
  }

  @Override
  public LorvoVioOrdersAdapterHelper create(boolean isFreeDriversVisible) {
    return delegate.createInteractor(isFreeDriversVisible);
  }

  public static Provider createFactory(
      LorvoVioOrdersInteractorFactory delegate) {
    return InstanceFactory.create(new LorvoVioOrdersInteractorFactoryAdapter(delegate));
  }
}
