/*
 * Builds the object graph that injects LorvoVioTenderLayout views and OrderInfoBinder objects from
 * an AppComponent and a LorvoVioTenderDependencies. A Builder collects both objects, and build()
 * returns a LorvoVioTenderView backed by ProjectingComponentImpl. During construction that class
 * wraps each needed getter in its own provider and stores every provider in a field. It combines
 * nine of them through LorvoVioOrderViewModelFactory, then passes that result with nine providers,
 * two of them shared with the first call, to FreeOrderViewModelFactory, whose provider is what
 * layouts receive. OrderInfoBinder injection skips the providers and reads the dependency getters
 * directly on every call.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog;

import app.wellevia.LorvoVioOrderViewModelFactory;
import app.wellevia.LorvoVioTenderDependencies;
import app.wellevia.LorvoVioTenderLayoutMembersInjector;
import app.wellevia.LorvoVioTenderView;
import app.wellevia.FreeOrderViewModelFactory;

import app.di2.AppComponent;
import app.ride.api.ResourceProvider;
import app.order.info.OrderInfoBinder;
import orderinfo.OrderInfoMembersInjector;
import app.prefs.AppPreferences;
import app.geo.LocationController;
import app.analytics.events.AnalyticsManager;
import app.neworder.BaseOrderAction;
import experiments.PriceFormatter;
import experiments.RankTextFormatter;
import experiments.RouteEstimator;
import features.FeatureToggler;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import lorvovio.tender.TenderBidArguments;

/**
 * Holder for the builder and the injector of the driver city tender view. The abstract class is
 * never instantiated; build returns a LorvoVioTenderView that injects LorvoVioTenderLayout and
 * OrderInfoBinder instances.
 */
public abstract class TenderDialogComponent {

    /**
     * Each call returns a new, empty Builder. The private constructor leaves this as the only way
     * to create one.
     */
    public static TenderDialogComponent.Builder builder() {
        return new TenderDialogComponent.Builder();
    }


    /**
     * Holds the two dependency objects until build(). Each field stays null until its setter runs,
     * and a later call to the same setter replaces the earlier value.
     */
    public static final class Builder {
        private AppComponent appDependencies;
        private LorvoVioTenderDependencies tenderDialogDependencies;

        private Builder(){}

        /**
         * Both stored dependencies are passed to dagger.internal.Preconditions.a with their expected class first. Every
         * call creates a separate component with fresh providers, so layouts injected by different
         * builds do not share a presenter.
         */
        public LorvoVioTenderView build() {
            // Throws an IllegalStateException naming the missing class. The AppComponent is
            // checked first, so it is the one reported when both are missing.
            dagger.internal.Preconditions.checkBuilderRequirement(this.appDependencies, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(tenderDialogDependencies, LorvoVioTenderDependencies.class);
            // Every component built here receives the same two dependency objects held by this
            // builder, so the getters are shared across builds even though the providers are not.
            return new ProjectingComponentImpl(this.appDependencies, tenderDialogDependencies);
        }

        /**
         * Returns this same builder, typed as TenderDialogComponent.Builder. A null argument
         * throws a NullPointerException at once from checkNotNull.
         */
        public TenderDialogComponent.Builder appComponent(AppComponent appDependencies) {
            this.appDependencies = (AppComponent) dagger.internal.Preconditions.checkNotNull(appDependencies);
            return this;
        }

        /**
         * Rejects null immediately, like appComponent(), and returns the builder so the calls can
         * be chained before build().
         */
        public Builder tenderDialogComponent (LorvoVioTenderDependencies tenderDialogDependencies){
            this.tenderDialogDependencies = (LorvoVioTenderDependencies) dagger.internal.Preconditions.checkNotNull(tenderDialogDependencies);
            return this;
        }
    }

    /**
     * The LorvoVioTenderView returned by build(). Unlike the bidding component, it keeps every
     * provider it creates in a field, each assigned once during construction.
     */
    private static final class ProjectingComponentImpl implements LorvoVioTenderView {
        private final ProjectingComponentImpl self;
        /**
         * Read directly by injectBaseDialog for the application, order and sector data handed to
         * each OrderInfoBinder.
         */
        private final LorvoVioTenderDependencies tenderDialogDependencies;
        /**
         * Read directly by injectBaseDialog and createPriceHelper on each call.
         */
        private final AppComponent appDependencies;
        /**
         * Holds the provider from LorvoVioOrderViewModelFactory, built from nine of the providers
         * below.
         */
        private dagger.internal.Provider orderViewModelFactory;
        /**
         * Holds the provider from FreeOrderViewModelFactory, built from ten inputs that include
         * orderViewModelFactory.
         */
        private dagger.internal.Provider presenter;
        /**
         * Wraps getInputData(); each get() calls the getter again, with no caching in between.
         */
        private dagger.internal.Provider inputDataProvider;
        private dagger.internal.Provider ordersDataProvider;
        /**
         * Used only by FreeOrderViewModelFactory, together with the six fields declared after it.
         */
        private dagger.internal.Provider orderActionProvider;
        private dagger.internal.Provider publishSubjectProvider;
        private dagger.internal.Provider cityRepositoryProvider;
        private dagger.internal.Provider routeCalculatorProvider;
        private dagger.internal.Provider routeProvider;
        private dagger.internal.Provider featureTogglerProvider;
        private dagger.internal.Provider resourceManagerProvider;
        /**
         * This field and the six after it feed only LorvoVioOrderViewModelFactory.
         */
        private dagger.internal.Provider sectorDataProvider;
        private dagger.internal.Provider appPreferencesProvider;
        private dagger.internal.Provider orderTypeProvider;
        private dagger.internal.Provider analyticsManagerProvider;
        private dagger.internal.Provider lorvoVioTenderProvider;
        private dagger.internal.Provider dataRepositoryProvider;
        private dagger.internal.Provider locationControllerProvider;


        /**
         * Assigns both dependency fields before initialize() so that the injection methods can
         * read them; initialize itself uses its parameters.
         */
        private ProjectingComponentImpl(AppComponent appDependencies, LorvoVioTenderDependencies tenderDialogDependencies) {
            this.self = this;
            this.tenderDialogDependencies = tenderDialogDependencies;
            this.appDependencies = appDependencies;
            initialize(appDependencies, tenderDialogDependencies);
        }

        /**
         * Makes a new RankTextFormatter on each call from getLocationProvider(), cast to
         * FeatureToggler; this is the same getter that FeatureTogglerProvider wraps. A null result
         * throws a NullPointerException.
         */
        private RankTextFormatter createPriceHelper() {
            return new RankTextFormatter((FeatureToggler) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getLocationProvider()));
        }

        /**
         * All sixteen providers are assigned before either factory call so that none is passed
         * while still null. Moving a factory call above these assignments would hand it null
         * fields.
         */
        private void initialize(AppComponent appDependencies, LorvoVioTenderDependencies tenderDialogDependencies) {
            this.inputDataProvider = new TenderDialogComponent.ProjectingComponentImpl.InputDataProvider(tenderDialogDependencies);
            this.ordersDataProvider = new TenderDialogComponent.ProjectingComponentImpl.OrdersDataProvider(tenderDialogDependencies);
            this.orderActionProvider = new TenderDialogComponent.ProjectingComponentImpl.OrderActionProvider(tenderDialogDependencies);
            this.publishSubjectProvider = new TenderDialogComponent.ProjectingComponentImpl.PublishSubjectProvider(tenderDialogDependencies);
            this.cityRepositoryProvider = new TenderDialogComponent.ProjectingComponentImpl.CityRepositoryProvider(appDependencies);
            this.routeCalculatorProvider = new TenderDialogComponent.ProjectingComponentImpl.RouteCalculatorProvider(tenderDialogDependencies);
            this.routeProvider = new TenderDialogComponent.ProjectingComponentImpl.RouteProvider(tenderDialogDependencies);
            this.featureTogglerProvider = new TenderDialogComponent.ProjectingComponentImpl.FeatureTogglerProvider(appDependencies);
            this.resourceManagerProvider = new TenderDialogComponent.ProjectingComponentImpl.ResourceManagerProvider(appDependencies);
            this.sectorDataProvider = new TenderDialogComponent.ProjectingComponentImpl.SectorDataProvider(tenderDialogDependencies);
            this.appPreferencesProvider = new TenderDialogComponent.ProjectingComponentImpl.AppPreferencesProvider(tenderDialogDependencies);
            this.orderTypeProvider = new TenderDialogComponent.ProjectingComponentImpl.OrderTypeProvider(tenderDialogDependencies);
            this.analyticsManagerProvider = new TenderDialogComponent.ProjectingComponentImpl.AnalyticsManagerProvider(appDependencies);
            this.lorvoVioTenderProvider = new TenderDialogComponent.ProjectingComponentImpl.LorvoVioTenderProvider(tenderDialogDependencies);
            this.dataRepositoryProvider = new TenderDialogComponent.ProjectingComponentImpl.DataRepositoryProvider(appDependencies);
            this.locationControllerProvider = new TenderDialogComponent.ProjectingComponentImpl.LocationControllerProvider(appDependencies);
            // Arguments are positional and all are dagger.internal.Provider providers, so a swap still compiles;
            // their order must follow the factory's parameters. inputDataProvider and
            // ordersDataProvider also go to the presenter factory, so both read the same sources.
            this.orderViewModelFactory = LorvoVioOrderViewModelFactory.create(
                    this.inputDataProvider,
                    this.ordersDataProvider,
                    this.sectorDataProvider,
                    this.appPreferencesProvider,
                    this.orderTypeProvider,
                    this.analyticsManagerProvider,
                    this.lorvoVioTenderProvider,
                    this.dataRepositoryProvider,
                    this.locationControllerProvider);
            // Runs after orderViewModelFactory is assigned, since that field is its last argument;
            // swapping the two calls would pass null.
            this.presenter = FreeOrderViewModelFactory.create(
                    this.inputDataProvider,
                    this.ordersDataProvider,
                    this.orderActionProvider,
                    this.publishSubjectProvider,
                    this.cityRepositoryProvider,
                    this.routeCalculatorProvider,
                    this.routeProvider,
                    this.featureTogglerProvider,
                    this.resourceManagerProvider,
                    this.orderViewModelFactory);
        }

        /**
         * Injects the dagger.internal.Provider stored in presenter, created once per component, so every layout
         * injected here receives the same object.
         */
        private LorvoVioTenderLayout injectLayout(LorvoVioTenderLayout instance) {
            // Passes the provider itself; this method never calls get() on it.
            LorvoVioTenderLayoutMembersInjector.injectPresenter(instance, this.presenter);
            return instance;
        }

        /**
         * Reads six values at call time instead of using the stored providers. The order, sector
         * data, currency formatter and resource provider come from the getters that
         * OrdersDataProvider, SectorDataProvider, CityRepositoryProvider and
         * ResourceManagerProvider wrap.
         */
        private OrderInfoBinder injectBaseDialog(OrderInfoBinder instance) {
            // Each value is null-checked as it is read. The first null getter throws a
            // NullPointerException, and the remaining binder members stay unset.
            OrderInfoMembersInjector.injectApp(instance, (MainApplication) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getApplication()));
            OrderInfoMembersInjector.injectOrder(instance, (OrdersData) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getOrdersData()));
            OrderInfoMembersInjector.injectLorvoVioSector(instance, (DriverAppCitySectorData) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getSectorData()));
            OrderInfoMembersInjector.injectPriceGenerator(instance, (CurrencyFormatter) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getUserStore()));
            // A fresh formatter is made for each binder, so two binders injected by this component
            // never share one.
            OrderInfoMembersInjector.injectExperiments(instance, this.createPriceHelper());
            OrderInfoMembersInjector.injectResourceManagerApi(instance, (ResourceProvider) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getSocketClient()));
            return instance;
        }

        /**
         * LorvoVioTenderView entry point; the layout returned by injectLayout is discarded.
         */
        @Override
        public void injectView(LorvoVioTenderLayout view) {
            this.injectLayout(view);
        }

        /**
         * Entry point for OrderInfoBinder objects. The steps match injectBaseFragment in the
         * bidding component, reading the same getter names from a different dependency interface.
         */
        @Override
        public void onOrderInfoBound(OrderInfoBinder binder) {
            this.injectBaseDialog(binder);
        }

        /**
         * Reads getOrderAction() on each get() and rejects null; only FreeOrderViewModelFactory
         * receives it.
         */
        private static final class OrderActionProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            OrderActionProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public BaseOrderAction get() {
                return (BaseOrderAction) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getOrderAction());
            }
        }

        /**
         * Returns the raw-typed RxJava PublishSubject from getPublishSubject() instead of creating
         * one. Every get() therefore yields whatever subject the dependency object returns at that
         * moment.
         */
        private static final class PublishSubjectProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            PublishSubjectProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public io.reactivex.rxjava3.subjects.PublishSubject get() {
                return (io.reactivex.rxjava3.subjects.PublishSubject) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getPublishSubject());
            }
        }

        /**
         * Returns getUserStore() as a CurrencyFormatter. The same getter supplies the binder's
         * price generator in injectBaseDialog.
         */
        private static final class CityRepositoryProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            CityRepositoryProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public CurrencyFormatter get() {
                return (CurrencyFormatter) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getUserStore());
            }
        }

        /**
         * Supplies the RouteEstimator from the tender dependencies; each get() repeats the getter
         * call and the null check.
         */
        private static final class RouteCalculatorProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            RouteCalculatorProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public RouteEstimator get() {
                return (RouteEstimator) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getRouteEstimator());
            }
        }

        /**
         * Returns the PriceFormatter from getPriceFormatter(). It sits right after
         * routeCalculatorProvider in the FreeOrderViewModelFactory arguments, and since both are
         * plain providers, swapping them would still compile.
         */
        private static final class RouteProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            RouteProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public PriceFormatter get() {
                return (PriceFormatter) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getPriceFormatter());
            }
        }

        /**
         * Reads getLocationProvider() as a FeatureToggler, the same getter that createPriceHelper
         * reads for each binder's RankTextFormatter.
         */
        private static final class FeatureTogglerProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            FeatureTogglerProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public FeatureToggler get() {
                return (FeatureToggler) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getLocationProvider());
            }
        }

        /**
         * Supplies the ResourceProvider from getSocketClient(). injectBaseDialog reads that getter
         * directly for the binder's resource manager.
         */
        private static final class ResourceManagerProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            ResourceManagerProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public ResourceProvider get() {
                return (ResourceProvider) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getSocketClient());
            }
        }

        /**
         * Reads getSectorData() on each get(). The view model factory receives this provider,
         * while binders get the value directly.
         */
        private static final class SectorDataProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            SectorDataProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public DriverAppCitySectorData get() {
                return (DriverAppCitySectorData) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getSectorData());
            }
        }

        /**
         * Supplies AppPreferences from the tender dependencies rather than from the AppComponent.
         */
        private static final class AppPreferencesProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            AppPreferencesProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public AppPreferences get() {
                return (AppPreferences) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getAppPreferences());
            }
        }

        /**
         * Reads getOrderTypeRepository() and throws a NullPointerException on null; only
         * LorvoVioOrderViewModelFactory uses it.
         */
        private static final class OrderTypeProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            OrderTypeProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public OrderTypeRepository get() {
                return (OrderTypeRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getOrderTypeRepository());
            }
        }

        /**
         * Returns getCacheStore() of the AppComponent, typed as AnalyticsManager.
         */
        private static final class AnalyticsManagerProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            AnalyticsManagerProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public AnalyticsManager get() {
                return (AnalyticsManager) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getCacheStore());
            }
        }

        /**
         * Reads getLorvoVioTender, while the bidding component's provider of the same type reads
         * getMasterTender.
         */
        private static final class LorvoVioTenderProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            LorvoVioTenderProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public LorvoVioTender get() {
                return (LorvoVioTender) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getLorvoVioTender());
            }
        }

        /**
         * Returns getUser() of the AppComponent as a UserProfileStore; each get() repeats the
         * call.
         */
        private static final class DataRepositoryProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            DataRepositoryProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public UserProfileStore get() {
                return (UserProfileStore) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getUser());
            }
        }

        /**
         * Returns getSettings2() as a LocationController. It is the last input to
         * LorvoVioOrderViewModelFactory.
         */
        private static final class LocationControllerProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            LocationControllerProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public LocationController get() {
                return (LocationController) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getSettings2());
            }
        }

        /**
         * Wraps getInputData(), returning the same TenderBidArguments type that the bidding
         * component reads from its own dependencies.
         */
        private static final class InputDataProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            InputDataProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public TenderBidArguments get() {
                return (TenderBidArguments) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getInputData());
            }
        }

        /**
         * Reads getOrdersData() on each get(); injectBaseDialog calls the same getter directly for
         * each binder.
         */
        private static final class OrdersDataProvider implements dagger.internal.Provider {
            private final LorvoVioTenderDependencies tenderDialogDependencies;

            OrdersDataProvider(LorvoVioTenderDependencies tenderDialogDependencies) {
                this.tenderDialogDependencies = tenderDialogDependencies;
            }

            @Override
            public OrdersData get() {
                return (OrdersData) dagger.internal.Preconditions.checkNotNullFromComponent(this.tenderDialogDependencies.getOrdersData());
            }
        }
    }
}
