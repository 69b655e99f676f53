package app.di;

import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

/**
 * Extracts OrdersData from the LorvoVioTender through extractOrdersData. The tender is fetched
 * anew on each get(), so this class holds no snapshot of it.
 */
public final class OrdersDataFactory implements ki.e_2 {
  private final WelleViaModule module;

  private final Li.a_2 provider;

  public OrdersDataFactory(WelleViaModule module, Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OrdersData get() {
    return provide(module, (LorvoVioTender) provider.get());
  }

  public static OrdersDataFactory create(WelleViaModule module,
      Li.a_2 provider) {
    return new OrdersDataFactory(module, provider);
  }

  public static OrdersData provide(WelleViaModule instance, LorvoVioTender provider) {
    return (OrdersData) ki.h_2.e(instance.extractOrdersData(provider));
  }
}
