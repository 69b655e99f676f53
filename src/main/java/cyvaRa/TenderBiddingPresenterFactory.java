package cyvaRa;

import app.ride.api.ResourceProvider;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import dagger.internal.Factory;
import javax.inject.Provider;
import lorvovio.tender.TenderBidArguments;

/**
 * Builds a new CyvaRaViewModel on each get(), from the providers in its constructor order; the
 * interactor comes from its own provider, so each view model gets a new one.
 */
public final class TenderBiddingPresenterFactory implements Factory<CyvaRaViewModel> {
    private final Provider<LorvoVioTender> masterTenderProvider;
    private final Provider<OrdersData> orderProvider;
    private final Provider<TenderBidArguments> inputDataProvider;
    private final Provider<DriverTenderManager> managerProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<Router> routerProvider;
    private final Provider<CurrencyFormatter> priceGeneratorProvider;
    private final Provider<TenderBidInteractor> interactorProvider;

    public TenderBiddingPresenterFactory(Provider<LorvoVioTender> masterTenderProvider, Provider<OrdersData> orderProvider,
            Provider<TenderBidArguments> inputDataProvider, Provider<DriverTenderManager> managerProvider,
            Provider<UserProfileStore> userProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProvider,
            Provider<Router> routerProvider, Provider<CurrencyFormatter> priceGeneratorProvider,
            Provider<TenderBidInteractor> interactorProvider) {
        this.masterTenderProvider = masterTenderProvider;
        this.orderProvider = orderProvider;
        this.inputDataProvider = inputDataProvider;
        this.managerProvider = managerProvider;
        this.userProvider = userProvider;
        this.gsonProvider = gsonProvider;
        this.resourceProvider = resourceProvider;
        this.routerProvider = routerProvider;
        this.priceGeneratorProvider = priceGeneratorProvider;
        this.interactorProvider = interactorProvider;
    }

    public static TenderBiddingPresenterFactory create(Provider<LorvoVioTender> masterTenderProvider, Provider<OrdersData> orderProvider,
            Provider<TenderBidArguments> inputDataProvider, Provider<DriverTenderManager> managerProvider,
            Provider<UserProfileStore> userProvider, Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProvider,
            Provider<Router> routerProvider, Provider<CurrencyFormatter> priceGeneratorProvider,
            Provider<TenderBidInteractor> interactorProvider) {
        return new TenderBiddingPresenterFactory(masterTenderProvider, orderProvider, inputDataProvider, managerProvider,
                userProvider, gsonProvider, resourceProvider, routerProvider, priceGeneratorProvider, interactorProvider);
    }

    @Override
    public CyvaRaViewModel get() {
        return new CyvaRaViewModel(masterTenderProvider.get(), orderProvider.get(), inputDataProvider.get(),
                managerProvider.get(), userProvider.get(), gsonProvider.get(), resourceProvider.get(), routerProvider.get(),
                priceGeneratorProvider.get(), interactorProvider.get());
    }
}
