package app.di;

import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

/**
 * Extracts OrdersData from the LorvoVioTender through extractOrdersData. The tender is fetched
 * anew on each get(), so this class holds no snapshot of it.
 */
public final class OrdersDataFactory implements dagger.internal.Factory {
  private final WelleViaModule module;

  private final javax.inject.Provider provider;

  public OrdersDataFactory(WelleViaModule module, javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OrdersData get() {
    return provide(module, (LorvoVioTender) provider.get());
  }

  public static OrdersDataFactory create(WelleViaModule module,
      javax.inject.Provider provider) {
    return new OrdersDataFactory(module, provider);
  }

  public static OrdersData provide(WelleViaModule instance, LorvoVioTender provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.extractOrdersData(provider));
  }
}
