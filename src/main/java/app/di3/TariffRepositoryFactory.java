/*
 * Produces TenderBidArguments from a ResourceProvider, the LorvoVioTender and OrdersData through
 * the module's createInputData, resolving all three at get() time. provideTariffRepository throws
 * NullPointerException when the module returns null. The factory caches nothing;
 * DaggerDriverComponent wraps it in DoubleCheck, so the arguments are built once, on the first
 * get() from any consumer.
 */
package app.di3;

import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lorvovio.tender.TenderBidArguments;
import javax.inject.Provider;
import app.ride.api.ResourceProvider;

public final class TariffRepositoryFactory implements Factory<TenderBidArguments> {
    private final DriverNewOrderFactory module;

    private final Provider<ResourceProvider> settingsProvider;

    private final Provider<LorvoVioTender> lorvoVioTenderProvider;

    /**
     * In the component this is the cached OrdersData, so the arguments are built from the same
     * instance other consumers see.
     */
    private final Provider<OrdersData> ordersDataProvider;

    public TariffRepositoryFactory(
            DriverNewOrderFactory module,
            Provider<ResourceProvider> settingsProvider,
            Provider<LorvoVioTender> lorvoVioTenderProvider,
            Provider<OrdersData> ordersDataProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.lorvoVioTenderProvider = lorvoVioTenderProvider;
        this.ordersDataProvider = ordersDataProvider;
    }

    public static TariffRepositoryFactory create(
            final DriverNewOrderFactory module,
            final Provider<ResourceProvider> settingsProvider,
            final Provider<LorvoVioTender> lorvoVioTenderProvider,
            final Provider<OrdersData> ordersDataProvider) {
        return new TariffRepositoryFactory(
                module, settingsProvider, lorvoVioTenderProvider, ordersDataProvider);
    }

    public static TenderBidArguments provideTariffRepository(
            DriverNewOrderFactory instance,
            ResourceProvider settings,
            LorvoVioTender lorvoVioTender,
            OrdersData ordersData) {
        return Preconditions.checkNotNullFromProvides(
                instance.createInputData(settings, lorvoVioTender, ordersData));
    }

    @Override
    public TenderBidArguments get() {
        // Resolves settings, then the tender, then the orders data; a throw from one skips the
        // rest and createInputData.
        return provideTariffRepository(
                module, settingsProvider.get(), lorvoVioTenderProvider.get(), ordersDataProvider.get());
    }
}
