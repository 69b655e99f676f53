package lorvovio.tender;

import app.features.FeatureToggler;
import app.geo.LocationController;
import app.neworder.BaseOrderAction;
import app.ordercard.OrderCardTracker;
import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderBidHandler;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderViewModel;
import com.github.terrakok.cicerone.p_2;
import com.google.gson.Gson;

/**
 * Unlike the other factories, this one does not implement Factory. freezeFeed comes from the
 * caller at creation time, while the other fourteen values come from providers.
 */
public final class DriverNewFreeOrderFactory {

    /**
     * Fields map one-to-one to the createFragmentDependencies parameters after freezeFeed:
     * firstProvider feeds arguments and fourteenthProvider feeds featureManager.
     */
    private final Li.a_2 firstProvider;

    private final Li.a_2 secondProvider;

    private final Li.a_2 thirdProvider;

    private final Li.a_2 fourthProvider;

    private final Li.a_2 fifthProvider;

    private final Li.a_2 sixthProvider;

    private final Li.a_2 seventhProvider;

    private final Li.a_2 eighthProvider;

    private final Li.a_2 ninthProvider;

    private final Li.a_2 tenthProvider;

    private final Li.a_2 eleventhProvider;

    private final Li.a_2 twelfthProvider;

    private final Li.a_2 thirteenthProvider;

    private final Li.a_2 fourteenthProvider;

    /**
     * Only stores the providers; none is queried until createViewModel runs.
     */
    public DriverNewFreeOrderFactory(Li.a_2 firstProvider, Li.a_2 secondProvider,
                                     Li.a_2 thirdProvider, Li.a_2 fourthProvider, Li.a_2 fifthProvider,
                                     Li.a_2 sixthProvider, Li.a_2 seventhProvider, Li.a_2 eighthProvider,
                                     Li.a_2 ninthProvider, Li.a_2 tenthProvider, Li.a_2 eleventhProvider,
                                     Li.a_2 twelfthProvider, Li.a_2 thirteenthProvider,
                                     Li.a_2 fourteenthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
        this.thirteenthProvider = thirteenthProvider;
        this.fourteenthProvider = fourteenthProvider;
    }

    /**
     * Static wrapper over the constructor, taking the same fourteen providers in the same order.
     */
    public static DriverNewFreeOrderFactory create(Li.a_2 firstProvider,
                                                   Li.a_2 secondProvider, Li.a_2 thirdProvider,
                                                   Li.a_2 fourthProvider, Li.a_2 fifthProvider,
                                                   Li.a_2 sixthProvider, Li.a_2 seventhProvider,
                                                   Li.a_2 eighthProvider, Li.a_2 ninthProvider,
                                                   Li.a_2 tenthProvider, Li.a_2 eleventhProvider,
                                                   Li.a_2 twelfthProvider, Li.a_2 thirteenthProvider,
                                                   Li.a_2 fourteenthProvider) {
        return new DriverNewFreeOrderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider, fourteenthProvider);
    }

    /**
     * Static, so a view model can be built from ready values. freezeFeed and the other fourteen
     * arguments pass through unchanged and in order.
     */
    public static FreeOrderViewModel createFragmentDependencies(boolean freezeFeed,
                                                                TenderBidArguments arguments,
                                                                FreeOrderBidHandler freeOrderBidHandler,
                                                                UserProfileStore userProfileStore,
                                                                OrdersData ordersData,
                                                                OrderCardTracker analytics,
                                                                LocationController locationController,
                                                                BaseOrderAction baseOrderAction,
                                                                DriverAppCitySectorData appCitySectorData,
                                                                DrawerController navDrawerController,
                                                                Gson gson,
                                                                CurrencyFormatter currencyFormatter,
                                                                ResourceProvider resourceProvider,
                                                                p_2 router,
                                                                FeatureToggler featureManager) {
        return new FreeOrderViewModel(freezeFeed, arguments, freeOrderBidHandler,
                userProfileStore, ordersData, analytics, locationController,
                baseOrderAction, appCitySectorData, navDrawerController, gson,
                currencyFormatter, resourceProvider, router, featureManager);
    }

    /**
     * Each call queries all fourteen providers and returns a new FreeOrderViewModel, so two calls
     * give two distinct instances.
     */
    public FreeOrderViewModel createViewModel(boolean freezeFeed) {
        // Providers are queried first to fourteenth in argument order. Each result is cast, so a
        // mismatched provider throws ClassCastException before the view model is built.
        return createFragmentDependencies(freezeFeed, (TenderBidArguments) firstProvider.get(),
                (FreeOrderBidHandler) secondProvider.get(),
                (UserProfileStore) thirdProvider.get(), (OrdersData) fourthProvider.get(),
                (OrderCardTracker) fifthProvider.get(),
                (LocationController) sixthProvider.get(), (BaseOrderAction) seventhProvider.get(),
                (DriverAppCitySectorData) eighthProvider.get(),
                (DrawerController) ninthProvider.get(), (Gson) tenthProvider.get(),
                (CurrencyFormatter) eleventhProvider.get(),
                (ResourceProvider) twelfthProvider.get(), (p_2) thirteenthProvider.get(),
                (FeatureToggler) fourteenthProvider.get());
    }
}
