/*
 * Builds the object graph that injects a LorvoVioTenderBiddingFragment and OrderInfoBinder objects
 * from two dependency sources, an AppComponent and a TenderBiddingDependencies. A caller gets a
 * Builder, supplies both objects, and build() returns a TenderBiddingFragmentInjector backed by
 * ProjectingComponentImpl. During construction that class wraps each needed getter of the two
 * dependency objects in a small provider class. It feeds those providers first to PresenterFactory
 * and then, together with that result, to TenderBiddingPresenterFactory, and keeps the final
 * provider. Fragment injection hands over that stored provider, while OrderInfoBinder injection
 * bypasses the providers and reads the dependency getters directly at call time.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.biddinglayout;

import cyvaRa.PresenterFactory;
import cyvaRa.TenderBiddingDependencies;
import cyvaRa.TenderBiddingFragmentInjector;
import cyvaRa.TenderBiddingFragmentMembersInjector;
import cyvaRa.TenderBiddingPresenterFactory;

import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.ride.api.ResourceProvider;
import app.order.info.OrderInfoBinder;
import orderinfo.OrderInfoMembersInjector;
import app.prefs.PreferenceCleaner;
import app.geo.LocationController;
import app.analytics.events.AnalyticsManager;
import app.driverorder.convert.DriverOrderRepository;
import analytics.courier.CourierExecAnalytics;
import experiments.RankTextFormatter;
import features.FeatureToggler;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import lorvovio.tender.TenderBidArguments;
import com.google.gson.Gson;

/**
 * Only the static builder() and the nested types are used. The abstract class declares no instance
 * members, and ProjectingComponentImpl implements the injector interface without extending it.
 */
public abstract class BiddingLayoutComponent {

    /**
     * Returns a new, empty Builder on every call. The Builder constructor is private, so this is
     * the only way to obtain one, and two builders never share state.
     */
    public static BiddingLayoutComponent.Builder builder() {
        return new BiddingLayoutComponent.Builder();
    }

    /**
     * Collects the two dependency objects through chained setters. The setters may be called in
     * either order, but both must run before build().
     */
    public static final class Builder {

        /**
         * Stays null until appComponent() is called.
         */
        private AppComponent appDependencies;

        /**
         * Stays null until biddingComponent() is called; a second call replaces the earlier value.
         */
        private TenderBiddingDependencies biddingDependencies;

        private Builder() {
        }

        /**
         * Dagger's checkNotNull throws a NullPointerException on a null argument, so a null
         * AppComponent fails here at the call site rather than later in build(). The setter
         * returns this so the calls can be chained.
         */
        public Builder appComponent(AppComponent appDependencies) {
            this.appDependencies = (AppComponent) dagger.internal.Preconditions.checkNotNull(appDependencies);
            return this;
        }

        /**
         * Follows the same contract as appComponent(): null is rejected at once, a repeated call
         * overwrites the stored value, and the builder is returned for chaining.
         */
        public Builder biddingComponent(TenderBiddingDependencies biddingDependencies){
            this.biddingDependencies = (TenderBiddingDependencies) dagger.internal.Preconditions.checkNotNull(biddingDependencies);
            return this;
        }

        /**
         * Both stored dependencies are passed to dagger.internal.Preconditions.a with their expected class before
         * anything is built. Every call creates a new ProjectingComponentImpl with its own
         * providers and presenter, so two builds share nothing.
         */
        public TenderBiddingFragmentInjector build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class when the
            // value is still null. The AppComponent check runs first, so if neither setter was
            // called, the error names AppComponent.
            dagger.internal.Preconditions.checkBuilderRequirement(this.appDependencies, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(biddingDependencies, TenderBiddingDependencies.class);
            // Separate builds from one builder still read from the same AppComponent and
            // TenderBiddingDependencies objects that this builder holds.
            return new ProjectingComponentImpl(this.appDependencies, biddingDependencies);
        }

    }

    /**
     * The injector returned by build(). Its dependency fields are final, and its two provider
     * fields are assigned once, inside initialize() during construction.
     */
    private static final class ProjectingComponentImpl implements TenderBiddingFragmentInjector {
        private final ProjectingComponentImpl self;
        /**
         * Read directly by injectFragment3 and injectBaseFragment for the values they do not take
         * from a provider.
         */
        private final TenderBiddingDependencies biddingDependencies;
        /**
         * Read by injectBaseFragment and createPriceHelper on each call, so those getters run once
         * per injection, not once per component.
         */
        private final AppComponent appDependencies;
        /**
         * Holds the provider from PresenterFactory.create. It is kept as a field because it is
         * also the last argument to TenderBiddingPresenterFactory.create.
         */
        private dagger.internal.Provider presenterFactory;
        /**
         * Assigned after presenterFactory because that provider is one of its inputs.
         */
        private dagger.internal.Provider presenter;

        /**
         * Both dependency fields are stored before initialize() runs. initialize reads its
         * parameters, but the injection methods read these fields, so they must be set before the
         * component is returned.
         */
        private ProjectingComponentImpl(AppComponent appDependencies, TenderBiddingDependencies biddingDependencies) {
            this.self = this;
            this.biddingDependencies = biddingDependencies;
            this.appDependencies = appDependencies;
            initialize(appDependencies, biddingDependencies);
        }

        /**
         * Builds a new RankTextFormatter on every call around the value of getLocationProvider(),
         * cast to FeatureToggler. checkNotNullFromComponent throws a NullPointerException if that
         * getter returns null, so binder injection stops instead of receiving a formatter over
         * null.
         */
        private RankTextFormatter createPriceHelper() {
            return new RankTextFormatter((FeatureToggler) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getLocationProvider()));
        }

        /**
         * The provider constructors only store a reference to one dependency object. Each getter
         * runs when that provider's get() is called, and a null result then throws a
         * NullPointerException from checkNotNullFromComponent.
         */
        private void initialize(AppComponent appDependencies, TenderBiddingDependencies biddingDependencies) {
            // dataRepositoryProvider, ordersDataProvider and inputDataProvider are each passed to
            // both factories below. The presenter and the factory it receives therefore read those
            // values through the same provider instances.
            BiddingLayoutComponent.ProjectingComponentImpl.LorvoVioTenderProvider lorvoVioTenderProvider = new BiddingLayoutComponent.ProjectingComponentImpl.LorvoVioTenderProvider(biddingDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.DataRepositoryProvider dataRepositoryProvider = new BiddingLayoutComponent.ProjectingComponentImpl.DataRepositoryProvider(appDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.GsonProvider gsonProvider = new BiddingLayoutComponent.ProjectingComponentImpl.GsonProvider(appDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.TenderRepositoryProvider tenderRepositoryProvider = new BiddingLayoutComponent.ProjectingComponentImpl.TenderRepositoryProvider(appDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.CiceroneRouterProvider ciceroneRouterProvider = new BiddingLayoutComponent.ProjectingComponentImpl.CiceroneRouterProvider(biddingDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.CityRepositoryProvider cityRepositoryProvider = new BiddingLayoutComponent.ProjectingComponentImpl.CityRepositoryProvider(appDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.LocationControllerProvider locationControllerProvider = new BiddingLayoutComponent.ProjectingComponentImpl.LocationControllerProvider(appDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.AnalyticsManagerProvider analyticsManagerProvider = new BiddingLayoutComponent.ProjectingComponentImpl.AnalyticsManagerProvider(appDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.SectorDataProvider sectorDataProvider = new BiddingLayoutComponent.ProjectingComponentImpl.SectorDataProvider(biddingDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.CourierAnalyticsProvider courierAnalyticsProvider = new BiddingLayoutComponent.ProjectingComponentImpl.CourierAnalyticsProvider(biddingDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.PreferenceCleanerProvider preferenceCleanerProvider = new BiddingLayoutComponent.ProjectingComponentImpl.PreferenceCleanerProvider(appDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.DriverOrderRepositoryProvider driverOrderRepositoryProvider = new BiddingLayoutComponent.ProjectingComponentImpl.DriverOrderRepositoryProvider(biddingDependencies);
            BiddingLayoutComponent.ProjectingComponentImpl.RequestExecutorProvider requestExecutorProvider = new BiddingLayoutComponent.ProjectingComponentImpl.RequestExecutorProvider(appDependencies);
            // These three are declared with the raw dagger.internal.Provider type rather than
            // their concrete classes. The factory calls accept them either way, since every
            // argument is a provider.
            dagger.internal.Provider ordersDataProvider = new OrdersDataProvider(biddingDependencies);
            dagger.internal.Provider inputDataProvider = new InputDataProvider(biddingDependencies);
            dagger.internal.Provider managerProvider = new ManagerProvider(biddingDependencies);
            // The location controller provider is passed in two argument positions
            this.presenterFactory = PresenterFactory.create(ordersDataProvider,
                    inputDataProvider,
                    locationControllerProvider,
                    analyticsManagerProvider,
                    sectorDataProvider,
                    dataRepositoryProvider,
                    courierAnalyticsProvider,
                    preferenceCleanerProvider,
                    locationControllerProvider,
                    driverOrderRepositoryProvider,
                    requestExecutorProvider
            );
            // Arguments are positional and every one is a dagger.internal.Provider provider, so a swap between two
            // positions still compiles; their order must follow the factory's parameter order.
            this.presenter = TenderBiddingPresenterFactory.create(
                    lorvoVioTenderProvider,
                    ordersDataProvider,
                    inputDataProvider,
                    managerProvider,
                    dataRepositoryProvider,
                    gsonProvider,
                    tenderRepositoryProvider,
                    ciceroneRouterProvider,
                    cityRepositoryProvider,
                    this.presenterFactory
            );
        }

        /**
         * Injects the dagger.internal.Provider stored in presenter, created once in initialize, so every fragment
         * injected by this component receives the same object. MainApplication is read from
         * biddingDependencies on each call.
         */
        private LorvoVioTenderBiddingFragment injectFragment3(LorvoVioTenderBiddingFragment instance) {
            // getApplication() is read and null-checked on every injection. A null result throws a
            // NullPointerException before the presenter is injected.
            TenderBiddingFragmentMembersInjector.injectApp(instance, (MainApplication) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getApplication()));
            // The provider itself is injected, not a value obtained from it; this method never
            // calls get() on it.
            TenderBiddingFragmentMembersInjector.injectPresenter(instance, this.presenter);
            return instance;
        }

        /**
         * Fills an OrderInfoBinder from six values read at call time, without going through the
         * providers built in initialize. The order, sector data, currency formatter and resource
         * provider come from the same getters that OrdersDataProvider, SectorDataProvider,
         * CityRepositoryProvider and TenderRepositoryProvider wrap.
         */
        private OrderInfoBinder injectBaseFragment(OrderInfoBinder instance) {
            // Each value is null-checked as it is read. The first null getter stops the injection
            // with a NullPointerException and leaves the later members of the binder unset.
            OrderInfoMembersInjector.injectApp(instance, (MainApplication) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getApplication()));
            OrderInfoMembersInjector.injectOrder(instance, (OrdersData) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getOrdersData()));
            OrderInfoMembersInjector.injectLorvoVioSector(instance, (DriverAppCitySectorData) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getSectorData()));
            OrderInfoMembersInjector.injectPriceGenerator(instance, (CurrencyFormatter) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getUserStore()));
            // A fresh RankTextFormatter is created for every binder, unlike the values above,
            // which come straight from the dependency getters.
            OrderInfoMembersInjector.injectExperiments(instance, this.createPriceHelper());
            OrderInfoMembersInjector.injectResourceManagerApi(instance, (ResourceProvider) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getSocketClient()));
            return instance;
        }

        /**
         * Interface entry point for the bidding fragment; the instance that injectFragment3
         * returns is discarded.
         */
        @Override
        public void injectFragment(LorvoVioTenderBiddingFragment fragment) {
            this.injectFragment3(fragment);
        }

        /**
         * Interface entry point for OrderInfoBinder objects. The steps match injectBaseDialog in
         * the tender dialog component, reading the same getter names.
         */
        @Override
        public void onOrderInfoBound(OrderInfoBinder fragment) {
            this.injectBaseFragment(fragment);
        }

        /**
         * Wraps getInputData() of the bidding dependencies without caching. Each get() calls the
         * getter again, so it returns whatever that getter returns at that moment, and a null
         * result throws a NullPointerException.
         */
        private static final class InputDataProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            InputDataProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public TenderBidArguments get() {
                return (TenderBidArguments) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getInputData());
            }
        }

        /**
         * Passed to both factories in initialize. Each get() reads getOrdersData() afresh, and
         * injectBaseFragment calls the same getter directly.
         */
        private static final class OrdersDataProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            OrdersDataProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public OrdersData get() {
                return (OrdersData) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getOrdersData());
            }
        }

        /**
         * Supplies the tender read from getMasterTender(). It goes only to
         * TenderBiddingPresenterFactory, as that call's first argument.
         */
        private static final class LorvoVioTenderProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            LorvoVioTenderProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public LorvoVioTender get() {
                return (LorvoVioTender) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getMasterTender());
            }
        }

        /**
         * Passed only to TenderBiddingPresenterFactory. Each get() reads getRidesManager() as a
         * DriverTenderManager and throws a NullPointerException on null.
         */
        private static final class ManagerProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            ManagerProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public DriverTenderManager get() {
                return (DriverTenderManager) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getRidesManager());
            }
        }


        /**
         * Reads getUser() of the AppComponent as a UserProfileStore. This one instance is shared
         * by both factory calls in initialize.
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
         * Supplies the Gson instance held by the AppComponent rather than building one, so its
         * configuration is whatever getGson() returns.
         */
        private static final class GsonProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            GsonProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public Gson get() {
                return (Gson) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getGson());
            }
        }

        /**
         * Supplies the ResourceProvider returned by getSocketClient(), the same source that
         * injectBaseFragment uses for the binder's resource manager.
         */
        private static final class TenderRepositoryProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            TenderRepositoryProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public ResourceProvider get() {
                return (ResourceProvider) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getSocketClient());
            }
        }

        /**
         * Supplies the cicerone Router held by the bidding dependencies; only
         * TenderBiddingPresenterFactory receives it.
         */
        private static final class CiceroneRouterProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            CiceroneRouterProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public com.github.terrakok.cicerone.Router get() {
                return (com.github.terrakok.cicerone.Router) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getCiceroneRouter());
            }
        }

        /**
         * Returns a CurrencyFormatter read from getUserStore(). The same getter supplies the
         * binder's price generator in injectBaseFragment.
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
         * Reads getSettings2() as a LocationController on each get(), with the usual null check.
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
         * Returns the AnalyticsManager that the AppComponent exposes through getCacheStore(). It
         * goes only to PresenterFactory.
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
         * Reads getSectorData() on each get(). injectBaseFragment calls the same getter directly,
         * so a binder and the presenter factory get the same sector object whenever that getter
         * returns a stable one.
         */
        private static final class SectorDataProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            SectorDataProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public DriverAppCitySectorData get() {
                return (DriverAppCitySectorData) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getSectorData());
            }
        }

        /**
         * Supplies the CourierExecAnalytics from getCityCourierAnalytics() of the bidding
         * dependencies, not of the AppComponent.
         */
        private static final class CourierAnalyticsProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            CourierAnalyticsProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public CourierExecAnalytics get() {
                return (CourierExecAnalytics) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getCityCourierAnalytics());
            }
        }

        /**
         * Returns the value of getLogger() of the AppComponent as a PreferenceCleaner; a null
         * result throws a NullPointerException.
         */
        private static final class PreferenceCleanerProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            PreferenceCleanerProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public PreferenceCleaner get() {
                return (PreferenceCleaner) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getLogger());
            }
        }

        /**
         * Reads getDriverOrderRepository() from the bidding dependencies. The other
         * repository-named providers here all read the AppComponent instead.
         */
        private static final class DriverOrderRepositoryProvider implements dagger.internal.Provider {
            private final TenderBiddingDependencies biddingDependencies;

            DriverOrderRepositoryProvider(TenderBiddingDependencies biddingDependencies) {
                this.biddingDependencies = biddingDependencies;
            }

            @Override
            public DriverOrderRepository get() {
                return (DriverOrderRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.biddingDependencies.getDriverOrderRepository());
            }
        }

        /**
         * Returns getMapService() of the AppComponent as a RequestExecutor. It is the last
         * argument to PresenterFactory.create.
         */
        private static final class RequestExecutorProvider implements dagger.internal.Provider {
            private final AppComponent appDependencies;

            RequestExecutorProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public RequestExecutor get() {
                return (RequestExecutor) dagger.internal.Preconditions.checkNotNullFromComponent(this.appDependencies.getMapService());
            }
        }
    }

}
