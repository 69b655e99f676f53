package app.di;

import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedPresenter;
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedView;

/**
 * Returns an OrderAcceptedView that provideOrderAcceptedPresenter builds from an
 * OrderAcceptedPresenter. The types run opposite to the method name, so follow the casts.
 */
public final class OrderAcceptedRouterFactory implements ki.e_2 {
  private final PresentationModule module;

  private final Li.a_2 provider;

  public OrderAcceptedRouterFactory(PresentationModule module,
      Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OrderAcceptedView get() {
    return provide(module, (OrderAcceptedPresenter) provider.get());
  }

  public static OrderAcceptedRouterFactory create(PresentationModule module,
      Li.a_2 provider) {
    return new OrderAcceptedRouterFactory(module, provider);
  }

  public static OrderAcceptedView provide(PresentationModule instance,
      OrderAcceptedPresenter provider) {
    return (OrderAcceptedView) ki.h_2.e(instance.provideOrderAcceptedPresenter(provider));
  }
}
