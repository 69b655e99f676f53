/*
 * Supplies CyvaRaViewModel to Dagger by calling its constructor directly. The constructor and
 * create() store ten providers. get() resolves them left to right and passes the values in the
 * constructor's order, with the interactor last. The interactor comes through a provider like the
 * rest, so whatever binding backs interactorProvider decides how interactors are built; this class
 * only forwards them.
 */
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
 * Builds CyvaRaViewModel, the bidding screen's view model, through its constructor. Nothing is
 * cached: every get() asks all ten providers again, so each call gets its own interactor too.
 */
public final class TenderBiddingPresenterFactory implements Factory<CyvaRaViewModel> {
    /**
     * Unlike PresenterFactory, every provider here has its own distinct type, so swapping two of
     * them in get() would normally fail to compile rather than pass the wrong object.
     */
    private final Provider<LorvoVioTender> masterTenderProvider;

    private final Provider<OrdersData> orderProvider;

    /**
     * Has the same type as PresenterFactory's inputDataProvider; both factories take the bid
     * arguments from the graph, not from each other.
     */
    private final Provider<TenderBidArguments> inputDataProvider;

    private final Provider<DriverTenderManager> lorvoVioManagerProvider;

    private final Provider<UserProfileStore> userProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ResourceProvider> resourceManagerApiProvider;

    /**
     * A Router resolved from the graph at each get(); which router is bound here is decided
     * outside this class.
     */
    private final Provider<Router> childRouterProvider;

    private final Provider<CurrencyFormatter> priceGeneratorApiProvider;

    /**
     * Resolved last in get(), after the other nine. If it fails, the values already taken from the
     * earlier providers are dropped and no view model is returned.
     */
    private final Provider<TenderBidInteractor> interactorProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public TenderBiddingPresenterFactory(Provider<LorvoVioTender> masterTenderProvider,
                                         Provider<OrdersData> orderProvider,
                                         Provider<TenderBidArguments> inputDataProvider,
                                         Provider<DriverTenderManager> lorvoVioManagerProvider,
                                         Provider<UserProfileStore> userProvider,
                                         Provider<Gson> gsonProvider,
                                         Provider<ResourceProvider> resourceManagerApiProvider,
                                         Provider<Router> childRouterProvider,
                                         Provider<CurrencyFormatter> priceGeneratorApiProvider,
                                         Provider<TenderBidInteractor> interactorProvider) {
        this.masterTenderProvider = masterTenderProvider;
        this.orderProvider = orderProvider;
        this.inputDataProvider = inputDataProvider;
        this.lorvoVioManagerProvider = lorvoVioManagerProvider;
        this.userProvider = userProvider;
        this.gsonProvider = gsonProvider;
        this.resourceManagerApiProvider = resourceManagerApiProvider;
        this.childRouterProvider = childRouterProvider;
        this.priceGeneratorApiProvider = priceGeneratorApiProvider;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Static counterpart of the constructor with the same parameter order.
     */
    public static TenderBiddingPresenterFactory create(Provider<LorvoVioTender> masterTenderProvider,
                                                       Provider<OrdersData> orderProvider,
                                                       Provider<TenderBidArguments> inputDataProvider,
                                                       Provider<DriverTenderManager> lorvoVioManagerProvider,
                                                       Provider<UserProfileStore> userProvider,
                                                       Provider<Gson> gsonProvider,
                                                       Provider<ResourceProvider> resourceManagerApiProvider,
                                                       Provider<Router> childRouterProvider,
                                                       Provider<CurrencyFormatter> priceGeneratorApiProvider,
                                                       Provider<TenderBidInteractor> interactorProvider) {
        return new TenderBiddingPresenterFactory(masterTenderProvider, orderProvider, inputDataProvider,
                lorvoVioManagerProvider, userProvider, gsonProvider, resourceManagerApiProvider,
                childRouterProvider, priceGeneratorApiProvider, interactorProvider);
    }

    @Override
    public CyvaRaViewModel get() {
        // Each call builds one new view model and asks each of the ten providers once for it; the
        // factory keeps no reference to what it returns.
        return new CyvaRaViewModel(masterTenderProvider.get(), orderProvider.get(), inputDataProvider.get(),
                lorvoVioManagerProvider.get(), userProvider.get(), gsonProvider.get(),
                resourceManagerApiProvider.get(), childRouterProvider.get(), priceGeneratorApiProvider.get(),
                interactorProvider.get());
    }
}
