/*
 * Dagger factory for the tender view model that takes ten providers. The constructor stores them
 * by position. get() pulls one value from each provider, casts it to the matching parameter of
 * newInstance and constructs a LorvoVioTenderViewModel. The tenth value is a ClientOrderComponent,
 * a type that LorvoVioOrderViewModelFactory in this package also produces.
 */
package app.wellevia;

import features.FeatureToggler;
import experiments.PriceFormatter;
import experiments.RouteEstimator;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.neworder.BaseOrderAction;
import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.data.OrdersData;

import dagger.internal.Factory;
import lorvovio.tender.TenderBidArguments;
import javax.inject.Provider;

/**
 * Dagger factory for LorvoVioTenderViewModel; get() creates a new instance on every call.
 */
public final class FreeOrderViewModelFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider dataSource;
    private final Provider dependencyProvider;
    private final Provider locationProvider;
    private final Provider ordersData;
    private final Provider pricingProvider;
    private final Provider resourceProvider;
    private final Provider sectorProvider;
    private final Provider tenderProvider;
    private final Provider userDataProvider;

    /**
     * Position decides meaning: provider one must yield TenderBidArguments, two OrdersData, three
     * BaseOrderAction and four a PublishSubject, continuing up to ClientOrderComponent as the
     * tenth. A provider in the wrong slot compiles but throws ClassCastException when get() casts
     * its value.
     */
    public FreeOrderViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.dataSource = provider;
        this.ordersData = provider2;
        this.sectorProvider = provider3;
        this.tenderProvider = provider4;
        this.userDataProvider = provider5;
        this.pricingProvider = provider6;
        this.locationProvider = provider7;
        this.resourceProvider = provider8;
        this.analyticsProvider = provider9;
        this.dependencyProvider = provider10;
    }

    public static FreeOrderViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        return new FreeOrderViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Takes ready values and touches no provider; get() passes its resolved values through here.
     */
    public static LorvoVioTenderViewModel newInstance(TenderBidArguments tenderBidArguments, OrdersData ordersData, BaseOrderAction baseOrderAction, PublishSubject publishSubject, CurrencyFormatter currencyFormatter, RouteEstimator routeEstimator, PriceFormatter priceFormatter, FeatureToggler featureToggler, ResourceProvider resourceProvider, ClientOrderComponent clientOrderComponent) {
        return new LorvoVioTenderViewModel(tenderBidArguments, ordersData, baseOrderAction, publishSubject, currencyFormatter, routeEstimator, priceFormatter, featureToggler, resourceProvider, clientOrderComponent);
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public LorvoVioTenderViewModel get() {
        // Go by the casts, not the field names: sectorProvider yields the BaseOrderAction,
        // tenderProvider the PublishSubject, userDataProvider the CurrencyFormatter,
        // pricingProvider the RouteEstimator, locationProvider the PriceFormatter,
        // resourceProvider the FeatureToggler and analyticsProvider the ResourceProvider.
        return newInstance((TenderBidArguments) this.dataSource.get(), (OrdersData) this.ordersData.get(), (BaseOrderAction) this.sectorProvider.get(), (PublishSubject) this.tenderProvider.get(), (CurrencyFormatter) this.userDataProvider.get(), (RouteEstimator) this.pricingProvider.get(), (PriceFormatter) this.locationProvider.get(), (FeatureToggler) this.resourceProvider.get(), (ResourceProvider) this.analyticsProvider.get(), (ClientOrderComponent) this.dependencyProvider.get());
    }
}
