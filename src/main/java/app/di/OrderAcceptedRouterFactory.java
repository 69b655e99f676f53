/*
 * Produces an OrderAcceptedView from the OrderAcceptedPresenter its provider yields, via
 * PresentationModule.provideOrderAcceptedPresenter, repeating both steps on each get().
 */
package app.di;

import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedPresenter;
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedView;

public final class OrderAcceptedRouterFactory implements dagger.internal.Factory {
  private final PresentationModule module;

  private final javax.inject.Provider provider;

  public OrderAcceptedRouterFactory(PresentationModule module,
      javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OrderAcceptedView get() {
    // The cast to OrderAcceptedPresenter throws ClassCastException if the provider is bound to
    // another type.
    return provide(module, (OrderAcceptedPresenter) provider.get());
  }

  public static OrderAcceptedRouterFactory create(PresentationModule module,
      javax.inject.Provider provider) {
    return new OrderAcceptedRouterFactory(module, provider);
  }

  public static OrderAcceptedView provide(PresentationModule instance,
      OrderAcceptedPresenter provider) {
    // A null OrderAcceptedView from the module raises NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderAcceptedPresenter(provider));
  }
}
