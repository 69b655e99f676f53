/*
 * Supplies the add-order presenter of the intercity client screen through Dagger's Factory
 * contract. The factory keeps the module and twelve dependency providers. get() pulls one value
 * from each provider and passes them in a fixed order to the static builder. The builder then asks
 * the module's createAddOrderPresenter to assemble the presenter. The result is checked for null
 * before it is returned, so a module that returns null fails here rather than later in the screen.
 * Nothing is cached, so each get() call repeats the whole chain.
 */
package app.di.appintercity;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.OrderRepository;
import app.ride.api.ResourceProvider;
import app.tender.SectorTenderRepository;
import app.util2.DefaultCurrencyFormatter;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData;
import com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.AddOrderContract;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddOrderComponentFactory implements Factory<AddOrderContract.AddOrderPresenter> {
    /**
     * The module whose createAddOrderPresenter builds the presenter. It is held directly, not
     * behind a provider, so the same module instance serves every call.
     */
    private final ClientAppInterCityProvider module;
    private final Provider<AppConfiguration> appConfigurationProvider;
    private final Provider<ClientAppInterCitySectorData> clientAppInterCitySectorDataProvider;
    /**
     * Fields are paired with builder parameters by position, not by name. This one carries the
     * AnalyticsManager, the next the view, and the one after that the DefaultCurrencyFormatter.
     */
    private final Provider<AnalyticsManager> clientAppInterActionListenerProvider;
    private final Provider<ClientAppInterCityView> clientAppInterCityPageProvider;
    private final Provider<DefaultCurrencyFormatter> dateFormatProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Router> navigatorHolderProvider;
    private final Provider<UserProfileStore> dataRepositoryProvider;
    private final Provider<OrderRepository> orderTimeConversionServiceProvider;
    private final Provider<RequestExecutor> orderRepositoryProvider;
    private final Provider<ResourceProvider> settingsRepositoryProvider;
    private final Provider<SectorTenderRepository> tenderConvertProvider;

    /**
     * Only stores the module and providers. No provider is called until get() runs, so building
     * this factory resolves no dependency.
     */
    public AddOrderComponentFactory(ClientAppInterCityProvider clientAppInterCityProvider, Provider<AppConfiguration> provider, Provider<ClientAppInterCitySectorData> provider2, Provider<AnalyticsManager> provider3, Provider<ClientAppInterCityView> provider4,
                                          Provider<DefaultCurrencyFormatter> provider5, Provider<Gson> provider6, Provider<Router> provider7, Provider<UserProfileStore> provider8, Provider<OrderRepository> provider9, Provider<RequestExecutor> provider10, Provider<ResourceProvider> provider11, Provider<SectorTenderRepository> provider12) {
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
        this.tenderConvertProvider = provider12;
    }

    /**
     * Static creation entry that takes the same arguments as the constructor, in the same order.
     */
    public static AddOrderComponentFactory create(ClientAppInterCityProvider clientAppInterCityProvider, Provider<AppConfiguration> provider, Provider<ClientAppInterCitySectorData> provider2, Provider<AnalyticsManager> provider3, Provider<ClientAppInterCityView> provider4, Provider<DefaultCurrencyFormatter> provider5, Provider<Gson> provider6, Provider<Router> provider7, Provider<UserProfileStore> provider8, Provider<OrderRepository> provider9, Provider<RequestExecutor> provider10, Provider<ResourceProvider> provider11, Provider<SectorTenderRepository> provider12) {
        return new AddOrderComponentFactory(clientAppInterCityProvider, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Builds one presenter from values that are already resolved, without a factory instance.
     * Preconditions.checkNotNullFromProvides returns the module's result unchanged when it is
     * non-null and throws NullPointerException when it is null.
     */
    public static AddOrderContract.AddOrderPresenter buildAddOrderComponent(ClientAppInterCityProvider clientAppInterCityProvider, AppConfiguration appConfiguration, ClientAppInterCitySectorData clientAppInterCitySectorData, AnalyticsManager analyticsManager, ClientAppInterCityView clientAppInterCityPage, DefaultCurrencyFormatter dateFormat, Gson gson, Router navigatorHolder, UserProfileStore dataRepository, OrderRepository orderTimeConversionService, RequestExecutor orderRepository, ResourceProvider settingsRepository, SectorTenderRepository tenderConvertService) {
        return Preconditions.checkNotNullFromProvides(clientAppInterCityProvider.createAddOrderPresenter(appConfiguration, clientAppInterCitySectorData, analyticsManager, clientAppInterCityPage, dateFormat, gson, navigatorHolder, dataRepository, orderTimeConversionService, orderRepository, settingsRepository, tenderConvertService));
    }

    @Override
    public AddOrderContract.AddOrderPresenter get() {
        // Each provider's get() is called once per presenter request, in the order of the
        // builder's parameters. Whether those calls return fresh or shared objects depends on how
        // each binding is scoped.
        return buildAddOrderComponent(this.module, this.appConfigurationProvider.get(), this.clientAppInterCitySectorDataProvider.get(), this.clientAppInterActionListenerProvider.get(), this.clientAppInterCityPageProvider.get(), this.dateFormatProvider.get(), this.gsonProvider.get(), this.navigatorHolderProvider.get(), this.dataRepositoryProvider.get(), this.orderTimeConversionServiceProvider.get(), this.orderRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.tenderConvertProvider.get());
    }
}
