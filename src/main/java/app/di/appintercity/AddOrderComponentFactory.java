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

import Li.a_2;
import ki.e_2;
import ki.h_2;

/**
 * The presenter comes from the ClientAppInterCityProvider module; this class only gathers twelve
 * dependencies and passes them on.
 */
public final class AddOrderComponentFactory implements e_2<AddOrderContract.Presenter> {
    /**
     * The module is held directly rather than through a provider, so every get() calls into the
     * same module instance.
     */
    private final ClientAppInterCityProvider module;
    private final a_2<AppConfiguration> appConfigurationProvider;
    private final a_2<ClientAppInterCitySectorData> clientAppInterCitySectorDataProvider;
    private final a_2<AnalyticsManager> clientAppInterActionListenerProvider;
    private final a_2<ClientAppInterCityView> clientAppInterCityPageProvider;
    private final a_2<DefaultCurrencyFormatter> dateFormatProvider;
    private final a_2<Gson> gsonProvider;
    private final a_2<Router> navigatorHolderProvider;
    private final a_2<UserProfileStore> dataRepositoryProvider;
    private final a_2<OrderRepository> orderTimeConversionServiceProvider;
    private final a_2<RequestExecutor> orderRepositoryProvider;
    private final a_2<ResourceProvider> settingsRepositoryProvider;
    private final a_2<SectorTenderRepository> tenderConvertProvider;

    /**
     * The module comes first, then twelve providers in exactly this order. Wire them by their
     * declared types, since each field keeps one type.
     */
    public AddOrderComponentFactory(ClientAppInterCityProvider clientAppInterCityProvider, a_2<AppConfiguration> provider, a_2<ClientAppInterCitySectorData> provider2, a_2<AnalyticsManager> provider3, a_2<ClientAppInterCityView> provider4,
                                          a_2<DefaultCurrencyFormatter> provider5, a_2<Gson> provider6, a_2<Router> provider7, a_2<UserProfileStore> provider8, a_2<OrderRepository> provider9, a_2<RequestExecutor> provider10, a_2<ResourceProvider> provider11, a_2<SectorTenderRepository> provider12) {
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

    public static AddOrderComponentFactory create(ClientAppInterCityProvider clientAppInterCityProvider, a_2<AppConfiguration> provider, a_2<ClientAppInterCitySectorData> provider2, a_2<AnalyticsManager> provider3, a_2<ClientAppInterCityView> provider4, a_2<DefaultCurrencyFormatter> provider5, a_2<Gson> provider6, a_2<Router> provider7, a_2<UserProfileStore> provider8, a_2<OrderRepository> provider9, a_2<RequestExecutor> provider10, a_2<ResourceProvider> provider11, a_2<SectorTenderRepository> provider12) {
        return new AddOrderComponentFactory(clientAppInterCityProvider, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Argument order must mirror createAddOrderPresenter. The module is not forwarded; it only
     * serves as the receiver of the call.
     */
    public static AddOrderContract.Presenter buildAddOrderComponent(ClientAppInterCityProvider clientAppInterCityProvider, AppConfiguration appConfiguration, ClientAppInterCitySectorData clientAppInterCitySectorData, AnalyticsManager analyticsManager, ClientAppInterCityView clientAppInterCityPage, DefaultCurrencyFormatter dateFormat, Gson gson, Router navigatorHolder, UserProfileStore dataRepository, OrderRepository orderTimeConversionService, RequestExecutor orderRepository, ResourceProvider settingsRepository, SectorTenderRepository tenderConvertService) {
        return (AddOrderContract.Presenter) h_2.e(clientAppInterCityProvider.createAddOrderPresenter(appConfiguration, clientAppInterCitySectorData, analyticsManager, clientAppInterCityPage, dateFormat, gson, navigatorHolder, dataRepository, orderTimeConversionService, orderRepository, settingsRepository, tenderConvertService));
    }

    @Override
    public AddOrderContract.Presenter get() {
        // Every get() reads all twelve providers again and asks the module anew, so nothing is
        // cached here.
        return buildAddOrderComponent(this.module, this.appConfigurationProvider.get(), this.clientAppInterCitySectorDataProvider.get(), this.clientAppInterActionListenerProvider.get(), this.clientAppInterCityPageProvider.get(), this.dateFormatProvider.get(), this.gsonProvider.get(), this.navigatorHolderProvider.get(), this.dataRepositoryProvider.get(), this.orderTimeConversionServiceProvider.get(), this.orderRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.tenderConvertProvider.get());
    }
}
