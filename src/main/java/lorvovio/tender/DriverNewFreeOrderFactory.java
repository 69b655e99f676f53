/*
 * Creates FreeOrderViewModel instances by combining one value given at call time, freezeFeed, with
 * fourteen dependencies read from raw providers held since construction. createViewModel reads
 * every provider in slot order and casts each result to the type of the matching view model
 * argument. It passes everything to createFragmentDependencies, which calls the view model
 * constructor. The class implements no Factory interface; the caller supplies the boolean on each
 * call. Wrong wiring is not detected when the factory is built, only when createViewModel casts.
 */
package lorvovio.tender;

import features.FeatureToggler;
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
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

public final class DriverNewFreeOrderFactory {

    /**
     * Slots map by position: the first to fourteenth providers supply TenderBidArguments,
     * FreeOrderBidHandler, UserProfileStore, OrdersData, OrderCardTracker, LocationController,
     * BaseOrderAction, DriverAppCitySectorData, DrawerController, Gson, CurrencyFormatter,
     * ResourceProvider, Router and FeatureToggler.
     */
    private final javax.inject.Provider firstProvider;

    private final javax.inject.Provider secondProvider;

    private final javax.inject.Provider thirdProvider;

    private final javax.inject.Provider fourthProvider;

    private final javax.inject.Provider fifthProvider;

    private final javax.inject.Provider sixthProvider;

    private final javax.inject.Provider seventhProvider;

    private final javax.inject.Provider eighthProvider;

    private final javax.inject.Provider ninthProvider;

    private final javax.inject.Provider tenthProvider;

    private final javax.inject.Provider eleventhProvider;

    private final javax.inject.Provider twelfthProvider;

    private final javax.inject.Provider thirteenthProvider;

    private final javax.inject.Provider fourteenthProvider;

    /**
     * Stores all fourteen providers unchecked. A null provider surfaces as a NullPointerException
     * on the first createViewModel call, and a provider in the wrong slot surfaces there as a
     * ClassCastException.
     */
    public DriverNewFreeOrderFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider,
                                     javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider,
                                     javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider, javax.inject.Provider eighthProvider,
                                     javax.inject.Provider ninthProvider, javax.inject.Provider tenthProvider, javax.inject.Provider eleventhProvider,
                                     javax.inject.Provider twelfthProvider, javax.inject.Provider thirteenthProvider,
                                     javax.inject.Provider fourteenthProvider) {
        // Assignment order mirrors the parameter list; swapping two fields would make
        // createViewModel cast the wrong value and throw.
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
     * Static equivalent of the constructor; its parameters must keep the same slot order as the
     * fields.
     */
    public static DriverNewFreeOrderFactory create(javax.inject.Provider firstProvider,
                                                   javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider,
                                                   javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider,
                                                   javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider,
                                                   javax.inject.Provider eighthProvider, javax.inject.Provider ninthProvider,
                                                   javax.inject.Provider tenthProvider, javax.inject.Provider eleventhProvider,
                                                   javax.inject.Provider twelfthProvider, javax.inject.Provider thirteenthProvider,
                                                   javax.inject.Provider fourteenthProvider) {
        return new DriverNewFreeOrderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider, fourteenthProvider);
    }

    /**
     * Direct path for callers that already hold the dependencies. Arguments go to the
     * FreeOrderViewModel constructor in the same order, freezeFeed first. The analytics parameter
     * carries the OrderCardTracker and featureManager carries the FeatureToggler.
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
                                                                Router router,
                                                                FeatureToggler featureManager) {
        return new FreeOrderViewModel(freezeFeed, arguments, freeOrderBidHandler,
                userProfileStore, ordersData, analytics, locationController,
                baseOrderAction, appCitySectorData, navDrawerController, gson,
                currencyFormatter, resourceProvider, router, featureManager);
    }

    /**
     * Each call reads all fourteen providers again and builds a new view model; only freezeFeed
     * comes from the caller. For example, createViewModel(true) becomes
     * createFragmentDependencies(true, first.get(), ..., fourteenth.get()) and then new
     * FreeOrderViewModel(true, ...), with each provider value cast in the same order.
     */
    public FreeOrderViewModel createViewModel(boolean freezeFeed) {
        return createFragmentDependencies(freezeFeed, (TenderBidArguments) firstProvider.get(),
                (FreeOrderBidHandler) secondProvider.get(),
                (UserProfileStore) thirdProvider.get(), (OrdersData) fourthProvider.get(),
                (OrderCardTracker) fifthProvider.get(),
                (LocationController) sixthProvider.get(), (BaseOrderAction) seventhProvider.get(),
                (DriverAppCitySectorData) eighthProvider.get(),
                (DrawerController) ninthProvider.get(), (Gson) tenthProvider.get(),
                (CurrencyFormatter) eleventhProvider.get(),
                (ResourceProvider) twelfthProvider.get(), (Router) thirteenthProvider.get(),
                (FeatureToggler) fourteenthProvider.get());
    }
}
