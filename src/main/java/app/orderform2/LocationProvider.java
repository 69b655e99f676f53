/*
 * Derives a Location from an OrderFormRepository through the module's provideLocation. It resolves
 * the repository on every get() and throws NullPointerException on a null result. Nothing is
 * cached here; the order-form component wraps this factory in DoubleCheck, so the location is
 * computed only once per component.
 */
package app.orderform2;

import app.orderform.OrderFormRepository;

import com.obsazo.taxi.rides.core.data.data.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationProvider implements Factory<Location> {
  private final javax.inject.Provider<OrderFormRepository> provider;

  public LocationProvider(javax.inject.Provider<OrderFormRepository> provider) {
    this.provider = provider;
  }

  public static LocationProvider create(javax.inject.Provider<OrderFormRepository> provider) {
    return new LocationProvider(provider);
  }

  public static Location provideLocation(OrderFormRepository orderFormRepository) {
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideLocation(orderFormRepository));
  }

  @Override
  public Location get() {
    return provideLocation(provider.get());
  }
}
