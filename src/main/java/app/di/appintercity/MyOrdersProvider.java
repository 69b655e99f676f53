package app.di.appintercity;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData;
import com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.MyOrdersContract;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.OrderRepository;
import app.tender.SectorTenderRepository;
import app.ride.ui.RelativeDateFormatter;

import Li.a_2;
import ki.e_2;
import ki.h_2;

/**
 * Yields the my-orders presenter from the module; eight providers are read again on each get(), so
 * nothing is cached here.
 */
public final class MyOrdersProvider implements e_2<MyOrdersContract.Presenter> {
    private final ClientAppInterCityProvider module;
    private final a_2<ClientAppInterCitySectorData> clientAppInterCitySectorDataProvider;
    private final a_2<ClientAppInterCityView> clientAppInterActionListenerProvider;
    private final a_2<CurrencyFormatter> clientAppInterCityPageProvider;
    private final a_2<RelativeDateFormatter> dateFormatProvider;
    private final a_2<UserProfileStore> gsonProvider;
    private final a_2<OrderRepository> orderTimeConversionServiceProvider;
    private final a_2<RequestExecutor> orderRepositoryProvider;
    private final a_2<SectorTenderRepository> tenderConvertProvider;

    /**
     * The order is sector data, page view, currency formatter, relative date formatter, profile
     * store, order repository, request executor, tender repository.
     */
    public MyOrdersProvider(ClientAppInterCityProvider clientAppInterCityProvider, a_2<ClientAppInterCitySectorData> provider, a_2<ClientAppInterCityView> provider2, a_2<CurrencyFormatter> provider3, a_2<RelativeDateFormatter> provider4, a_2<UserProfileStore> provider5, a_2<OrderRepository> provider6, a_2<RequestExecutor> provider7, a_2<SectorTenderRepository> provider8) {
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

    public static MyOrdersProvider create(ClientAppInterCityProvider clientAppInterCityProvider, a_2<ClientAppInterCitySectorData> provider, a_2<ClientAppInterCityView> provider2, a_2<CurrencyFormatter> provider3, a_2<RelativeDateFormatter> provider4, a_2<UserProfileStore> provider5, a_2<OrderRepository> provider6, a_2<RequestExecutor> provider7, a_2<SectorTenderRepository> provider8) {
        return new MyOrdersProvider(clientAppInterCityProvider, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Go by the parameter types, not their names. Each argument except the module is forwarded in
     * the same position to createMyOrdersPresenter.
     */
    public static MyOrdersContract.Presenter buildMyOrdersComponent(ClientAppInterCityProvider clientAppInterCityProvider, ClientAppInterCitySectorData clientAppInterCitySectorData, ClientAppInterCityView clientAppInterActionListener, CurrencyFormatter clientAppInterCityPage, RelativeDateFormatter dateFormat, UserProfileStore gson, OrderRepository navigatorHolder, RequestExecutor dataRepository, SectorTenderRepository orderTimeConversionService) {
        return (MyOrdersContract.Presenter) h_2.e(clientAppInterCityProvider.createMyOrdersPresenter(clientAppInterCitySectorData, clientAppInterActionListener, clientAppInterCityPage, dateFormat, gson, navigatorHolder, dataRepository, orderTimeConversionService));
    }

    @Override
    public MyOrdersContract.Presenter get() {
        // The module and every provider are consulted anew on each call, so the presenter reflects
        // their current values.
        return buildMyOrdersComponent(this.module, this.clientAppInterCitySectorDataProvider.get(), this.clientAppInterActionListenerProvider.get(), this.clientAppInterCityPageProvider.get(), this.dateFormatProvider.get(), this.gsonProvider.get(), this.orderTimeConversionServiceProvider.get(), this.orderRepositoryProvider.get(), this.tenderConvertProvider.get());
    }
}
