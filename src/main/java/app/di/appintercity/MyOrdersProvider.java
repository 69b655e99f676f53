/*
 * Supplies the my-orders presenter of the intercity client screen through Dagger's Factory
 * contract. It holds the module and eight dependency providers. get() resolves each provider once,
 * in field order, and the static builder passes the values to the module's
 * createMyOrdersPresenter. The module's result must be non-null, or a NullPointerException is
 * thrown here. Each get() repeats the whole chain with no caching.
 */
package app.di.appintercity;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData;
import com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.MyOrdersContract;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.OrderRepository;
import app.tender.SectorTenderRepository;
import app.ride.ui.RelativeDateFormatter;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrdersProvider implements Factory<MyOrdersContract.Presenter> {
    /**
     * Held directly rather than through a provider, so every presenter comes from the same module
     * instance.
     */
    private final ClientAppInterCityProvider module;
    private final Provider<ClientAppInterCitySectorData> clientAppInterCitySectorDataProvider;
    private final Provider<ClientAppInterCityView> clientAppInterActionListenerProvider;
    private final Provider<CurrencyFormatter> clientAppInterCityPageProvider;
    private final Provider<RelativeDateFormatter> dateFormatProvider;
    /**
     * Fields are matched to builder parameters by position. This one supplies the
     * UserProfileStore, which is the fifth value.
     */
    private final Provider<UserProfileStore> gsonProvider;
    private final Provider<OrderRepository> orderTimeConversionServiceProvider;
    private final Provider<RequestExecutor> orderRepositoryProvider;
    private final Provider<SectorTenderRepository> tenderConvertProvider;

    /**
     * Stores the references only; provider calls wait until get().
     */
    public MyOrdersProvider(ClientAppInterCityProvider clientAppInterCityProvider, Provider<ClientAppInterCitySectorData> provider, Provider<ClientAppInterCityView> provider2, Provider<CurrencyFormatter> provider3, Provider<RelativeDateFormatter> provider4, Provider<UserProfileStore> provider5, Provider<OrderRepository> provider6, Provider<RequestExecutor> provider7, Provider<SectorTenderRepository> provider8) {
        this.module = clientAppInterCityProvider;
        this.clientAppInterCitySectorDataProvider = provider;
        this.clientAppInterActionListenerProvider = provider2;
        this.clientAppInterCityPageProvider = provider3;
        this.dateFormatProvider = provider4;
        this.gsonProvider = provider5;
        this.orderTimeConversionServiceProvider = provider6;
        this.orderRepositoryProvider = provider7;
        this.tenderConvertProvider = provider8;
    }

    /**
     * Static creation entry with the constructor's argument order.
     */
    public static MyOrdersProvider create(ClientAppInterCityProvider clientAppInterCityProvider, Provider<ClientAppInterCitySectorData> provider, Provider<ClientAppInterCityView> provider2, Provider<CurrencyFormatter> provider3, Provider<RelativeDateFormatter> provider4, Provider<UserProfileStore> provider5, Provider<OrderRepository> provider6, Provider<RequestExecutor> provider7, Provider<SectorTenderRepository> provider8) {
        return new MyOrdersProvider(clientAppInterCityProvider, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Usable without a factory instance. The parameter names are used as they stand: gson carries
     * the UserProfileStore, navigatorHolder the OrderRepository, dataRepository the
     * RequestExecutor and orderTimeConversionService the SectorTenderRepository. They are
     * forwarded in that order.
     */
    public static MyOrdersContract.Presenter buildMyOrdersComponent(ClientAppInterCityProvider clientAppInterCityProvider, ClientAppInterCitySectorData clientAppInterCitySectorData, ClientAppInterCityView clientAppInterActionListener, CurrencyFormatter clientAppInterCityPage, RelativeDateFormatter dateFormat, UserProfileStore gson, OrderRepository navigatorHolder, RequestExecutor dataRepository, SectorTenderRepository orderTimeConversionService) {
        return Preconditions.checkNotNullFromProvides(clientAppInterCityProvider.createMyOrdersPresenter(clientAppInterCitySectorData, clientAppInterActionListener, clientAppInterCityPage, dateFormat, gson, navigatorHolder, dataRepository, orderTimeConversionService));
    }

    @Override
    public MyOrdersContract.Presenter get() {
        // Makes eight provider lookups per call, in the same order as the builder's parameters.
        // The scope of each binding decides whether instances are shared across presenters.
        return buildMyOrdersComponent(this.module, this.clientAppInterCitySectorDataProvider.get(), this.clientAppInterActionListenerProvider.get(), this.clientAppInterCityPageProvider.get(), this.dateFormatProvider.get(), this.gsonProvider.get(), this.orderTimeConversionServiceProvider.get(), this.orderRepositoryProvider.get(), this.tenderConvertProvider.get());
    }
}
