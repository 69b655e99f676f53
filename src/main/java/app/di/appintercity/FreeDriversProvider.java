package app.di.appintercity;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.OrderRepository;
import app.tender.SectorTenderRepository;
import app.ride.ui.RelativeDateFormatter;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData;
import com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.ClientAppInterCityFreeDriversContract;

import Li.a_2;
import ki.e_2;
import ki.h_2;

/**
 * Hands out the free-drivers presenter built by the module; all eleven providers are read fresh on
 * every get().
 */
public final class FreeDriversProvider implements e_2<ClientAppInterCityFreeDriversContract.Presenter> {
    private final ClientAppInterCityProvider module;
    private final a_2<UserProfileStore> appConfigurationProvider;
    private final a_2<AppConfiguration> clientAppInterCitySectorDataProvider;
    private final a_2<ClientAppInterCityView> clientAppInterActionListenerProvider;
    private final a_2<ClientAppInterCitySectorData> clientAppInterCityPageProvider;
    private final a_2<CurrencyFormatter> dateFormatProvider;
    private final a_2<RelativeDateFormatter> gsonProvider;
    private final a_2<AnalyticsManager> navigatorHolderProvider;
    private final a_2<OrderRepository> dataRepositoryProvider;
    /**
     * Two providers share the OrderRepository type, so only their position tells them apart, and
     * the compiler cannot catch a swap.
     */
    private final a_2<OrderRepository> orderTimeConversionServiceProvider;
    private final a_2<RequestExecutor> orderRepositoryProvider;
    private final a_2<SectorTenderRepository> settingsRepositoryProvider;

    /**
     * The order is fixed: profile store, configuration, page view, sector data, currency
     * formatter, relative date formatter, analytics, two order repositories, executor, tender
     * repository.
     */
    public FreeDriversProvider(ClientAppInterCityProvider clientAppInterCityProvider, a_2<UserProfileStore> provider, a_2<AppConfiguration> provider2, a_2<ClientAppInterCityView> provider3, a_2<ClientAppInterCitySectorData> provider4, a_2<CurrencyFormatter> provider5, a_2<RelativeDateFormatter> provider6, a_2<AnalyticsManager> provider7, a_2<OrderRepository> provider8, a_2<OrderRepository> provider9, a_2<RequestExecutor> provider10, a_2<SectorTenderRepository> provider11) {
        this.module = clientAppInterCityProvider;
        this.appConfigurationProvider = provider;
        this.clientAppInterCitySectorDataProvider = provider2;
        this.clientAppInterActionListenerProvider = provider3;
        this.clientAppInterCityPageProvider = provider4;
        this.dateFormatProvider = provider5;
        this.gsonProvider = provider6;
        this.navigatorHolderProvider = provider7;
        this.dataRepositoryProvider = provider8;
        this.orderTimeConversionServiceProvider = provider9;
        this.orderRepositoryProvider = provider10;
        this.settingsRepositoryProvider = provider11;
    }

    public static FreeDriversProvider create(ClientAppInterCityProvider clientAppInterCityProvider, a_2<UserProfileStore> provider, a_2<AppConfiguration> provider2, a_2<ClientAppInterCityView> provider3, a_2<ClientAppInterCitySectorData> provider4, a_2<CurrencyFormatter> provider5, a_2<RelativeDateFormatter> provider6, a_2<AnalyticsManager> provider7, a_2<OrderRepository> provider8, a_2<OrderRepository> provider9, a_2<RequestExecutor> provider10, a_2<SectorTenderRepository> provider11) {
        return new FreeDriversProvider(clientAppInterCityProvider, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * The module is only the receiver, and its method takes eleven arguments. Positions eight and
     * nine are both OrderRepository and pass through in the order they arrive.
     */
    public static ClientAppInterCityFreeDriversContract.Presenter buildFreeDriversComponent(ClientAppInterCityProvider clientAppInterCityProvider, UserProfileStore configuration, AppConfiguration dataRepository, ClientAppInterCityView clientAppInterActionListener, ClientAppInterCitySectorData clientAppInterCityPage, CurrencyFormatter dateFormat, RelativeDateFormatter gson, AnalyticsManager navigatorHolder, OrderRepository orderTimeConversionService, OrderRepository dataRepository2, RequestExecutor orderRepository, SectorTenderRepository settingsRepository) {
        return (ClientAppInterCityFreeDriversContract.Presenter) h_2.e(clientAppInterCityProvider.createFreeDriversPresenter(configuration, dataRepository, clientAppInterActionListener, clientAppInterCityPage, dateFormat, gson, navigatorHolder, orderTimeConversionService, dataRepository2, orderRepository, settingsRepository));
    }

    @Override
    public ClientAppInterCityFreeDriversContract.Presenter get() {
        // The eighth provider feeds the first OrderRepository slot and the ninth feeds the second;
        // keep that pairing when editing.
        return buildFreeDriversComponent(this.module, this.appConfigurationProvider.get(), this.clientAppInterCitySectorDataProvider.get(), this.clientAppInterActionListenerProvider.get(), this.clientAppInterCityPageProvider.get(), this.dateFormatProvider.get(), this.gsonProvider.get(), this.navigatorHolderProvider.get(), this.dataRepositoryProvider.get(), this.orderTimeConversionServiceProvider.get(), this.orderRepositoryProvider.get(), this.settingsRepositoryProvider.get());
    }
}
