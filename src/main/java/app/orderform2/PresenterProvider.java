/*
 * Builds the screen's Store from an OrderFormFeatureFactory through the module's providePresenter.
 * It resolves the factory on every get() and throws NullPointerException if the module returns
 * null. The order-form component wraps it in DoubleCheck, so one Store is shared per component.
 */
package app.orderform2;

import app.order.state.OrderFormFeatureFactory;
import app.store.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<Store> {
  private final javax.inject.Provider<OrderFormFeatureFactory> provider;

  public PresenterProvider(javax.inject.Provider<OrderFormFeatureFactory> provider) {
    this.provider = provider;
  }

  public static PresenterProvider create(
      javax.inject.Provider<OrderFormFeatureFactory> provider) {
    return new PresenterProvider(provider);
  }

  public static Store providePresenter(OrderFormFeatureFactory orderFormFeatureFactory) {
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.providePresenter(orderFormFeatureFactory));
  }

  @Override
  public Store get() {
    return providePresenter(provider.get());
  }
}
