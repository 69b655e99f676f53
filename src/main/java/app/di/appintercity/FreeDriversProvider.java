/*
 * Supplies the free-drivers presenter of the intercity client screen through Dagger's Factory
 * contract. It holds the module plus eleven dependency providers. get() resolves each provider
 * once, in field order, and hands the values to the static builder, which forwards them to the
 * module's createFreeDriversPresenter. A null presenter from the module becomes a
 * NullPointerException at this point. Nothing is cached between calls.
 */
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

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeDriversProvider implements Factory<ClientAppInterCityFreeDriversContract.Presenter> {
    private final ClientAppInterCityProvider module;
    /**
     * Paired with the builder by position, not by name. This field yields the UserProfileStore
     * that becomes the builder's first value, and the remaining fields follow in order.
     */
    private final Provider<UserProfileStore> appConfigurationProvider;
    private final Provider<AppConfiguration> clientAppInterCitySectorDataProvider;
    private final Provider<ClientAppInterCityView> clientAppInterActionListenerProvider;
    private final Provider<ClientAppInterCitySectorData> clientAppInterCityPageProvider;
    private final Provider<CurrencyFormatter> dateFormatProvider;
    private final Provider<RelativeDateFormatter> gsonProvider;
    private final Provider<AnalyticsManager> navigatorHolderProvider;
    /**
     * Two fields carry OrderRepository providers. get() passes this one as the builder's
     * orderTimeConversionService and the next as dataRepository2. Both have the same type, so
     * swapping them would still compile; keep their order aligned with the module method.
     */
    private final Provider<OrderRepository> dataRepositoryProvider;
    private final Provider<OrderRepository> orderTimeConversionServiceProvider;
    private final Provider<RequestExecutor> orderRepositoryProvider;
    private final Provider<SectorTenderRepository> settingsRepositoryProvider;

    /**
     * Stores the references only; no provider is called during construction.
     */
    public FreeDriversProvider(ClientAppInterCityProvider clientAppInterCityProvider, Provider<UserProfileStore> provider, Provider<AppConfiguration> provider2, Provider<ClientAppInterCityView> provider3, Provider<ClientAppInterCitySectorData> provider4, Provider<CurrencyFormatter> provider5, Provider<RelativeDateFormatter> provider6, Provider<AnalyticsManager> provider7, Provider<OrderRepository> provider8, Provider<OrderRepository> provider9, Provider<RequestExecutor> provider10, Provider<SectorTenderRepository> provider11) {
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

    /**
     * Static creation entry that mirrors the constructor's parameter order.
     */
    public static FreeDriversProvider create(ClientAppInterCityProvider clientAppInterCityProvider, Provider<UserProfileStore> provider, Provider<AppConfiguration> provider2, Provider<ClientAppInterCityView> provider3, Provider<ClientAppInterCitySectorData> provider4, Provider<CurrencyFormatter> provider5, Provider<RelativeDateFormatter> provider6, Provider<AnalyticsManager> provider7, Provider<OrderRepository> provider8, Provider<OrderRepository> provider9, Provider<RequestExecutor> provider10, Provider<SectorTenderRepository> provider11) {
        return new FreeDriversProvider(clientAppInterCityProvider, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Resolves a presenter from values already in hand, without a factory instance. Parameter
     * names are used as they stand and do not follow their types; for example, the
     * AppConfiguration named dataRepository is the second value. All eleven values reach
     * createFreeDriversPresenter in exactly this order.
     */
    public static ClientAppInterCityFreeDriversContract.Presenter buildFreeDriversComponent(ClientAppInterCityProvider clientAppInterCityProvider, UserProfileStore configuration, AppConfiguration dataRepository, ClientAppInterCityView clientAppInterActionListener, ClientAppInterCitySectorData clientAppInterCityPage, CurrencyFormatter dateFormat, RelativeDateFormatter gson, AnalyticsManager navigatorHolder, OrderRepository orderTimeConversionService, OrderRepository dataRepository2, RequestExecutor orderRepository, SectorTenderRepository settingsRepository) {
        // checkNotNullFromProvides passes a non-null presenter through unchanged and throws
        // NullPointerException otherwise.
        return Preconditions.checkNotNullFromProvides(clientAppInterCityProvider.createFreeDriversPresenter(configuration, dataRepository, clientAppInterActionListener, clientAppInterCityPage, dateFormat, gson, navigatorHolder, orderTimeConversionService, dataRepository2, orderRepository, settingsRepository));
    }

    @Override
    public ClientAppInterCityFreeDriversContract.Presenter get() {
        // Each call resolves all eleven providers again. Unscoped bindings give every presenter
        // its own instances, while scoped bindings are shared.
        return buildFreeDriversComponent(this.module, this.appConfigurationProvider.get(), this.clientAppInterCitySectorDataProvider.get(), this.clientAppInterActionListenerProvider.get(), this.clientAppInterCityPageProvider.get(), this.dateFormatProvider.get(), this.gsonProvider.get(), this.navigatorHolderProvider.get(), this.dataRepositoryProvider.get(), this.orderTimeConversionServiceProvider.get(), this.orderRepositoryProvider.get(), this.settingsRepositoryProvider.get());
    }
}
