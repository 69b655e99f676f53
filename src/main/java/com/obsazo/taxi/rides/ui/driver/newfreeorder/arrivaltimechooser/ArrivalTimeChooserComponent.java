/*
 * Builds the arrival-time chooser component from two parents, AppComponent and
 * DriverArrivalTimeComponent, both supplied through the Builder. The implementation wires nine
 * providers that each read one value from a parent on demand, plus a courier analytics provider
 * built from three of them. These feed ArrivalTimeChooserFactory, which is then wrapped in a
 * single-instance view-model factory. inject puts that factory into the tender arrival-time
 * dialog, while onOrderInfoBound fills an OrderInfoBinder with values read straight from the
 * parents on each call.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser;

import app.analytics.events.AnalyticsManager;
import arrivaltime.ArrivalTimeChooserFactory;
import arrivaltime.DriverArrivalTimeComponent;
import app.order.info.OrderInfoBinder;
import orderinfo.OrderInfoMembersInjector;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import courier.CourierAnalyticsFactory;
import analytics.courier.CourierExecAnalytics;
import app.util.DeviceInfo;
import app.di2.AppComponent;
import experiments.RankTextFormatter;
import app.neworder.BaseOrderAction;
import app.ride.api.ResourceProvider;
import lorvovio.tender.TenderBidArguments;

public abstract class ArrivalTimeChooserComponent {
    /**
     * Returns a fresh Builder on each call. Builders share nothing, so components built from
     * different builders have separate provider graphs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The setters may be called in any order, but both must be called before build(). Each stores
     * its argument after passing it through dagger.internal.Preconditions.b.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private DriverArrivalTimeComponent arrivalTimeComponent;

        private Builder() {}

        /**
         * A null argument throws NullPointerException here, before build. Calling this twice keeps
         * only the last value.
         */
        public Builder setDependencies(DriverArrivalTimeComponent applicationComponent) {
            this.arrivalTimeComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Both fields are passed with their expected class to dagger.internal.Preconditions.a before construction. A
         * setter that was never called leaves its field null here.
         */
        public arrivaltime.ArrivalTimeChooserComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class. A
            // builder that skipped either setter therefore fails at build, not later during
            // injection.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(arrivalTimeComponent, DriverArrivalTimeComponent.class);
            // Every build call constructs a new component. Two builds from one builder share the
            // same parents but get separate providers and separate view-model factories.
            return new ArrivalTimeChooserComponentImpl(appComponent, arrivalTimeComponent);
        }

        /**
         * Stores the AppComponent, which is the source for four of the providers and for most of
         * the values injected into OrderInfoBinder.
         */
        public Builder setModule(AppComponent module) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class ArrivalTimeChooserComponentImpl implements arrivaltime.ArrivalTimeChooserComponent {
        private final ArrivalTimeChooserComponentImpl self = this;

        private final DriverArrivalTimeComponent arrivalTimeComponent;

        private final AppComponent appComponent;

        private dagger.internal.Provider<DriverAppCitySectorData> sectorDataProvider;

        private dagger.internal.Provider<TenderBidArguments> welleViaDataProvider;

        private dagger.internal.Provider<ResourceProvider> tenderDataProvider;

        private dagger.internal.Provider<AnalyticsManager> cityProfileProvider;

        private dagger.internal.Provider<UserProfileStore> appDataProvider;

        private dagger.internal.Provider<DeviceInfo> navigationStateProvider;

        private dagger.internal.Provider<CourierExecAnalytics> courierAnalyticsProvider;

        private dagger.internal.Provider<OrdersData> ordersDataProvider;

        private dagger.internal.Provider<BaseOrderAction> orderRouteProvider;

        private dagger.internal.Provider<io.reactivex.rxjava3.subjects.PublishSubject> cityConfigProvider;

        /**
         * Created once in initialize and kept as a plain field. It is wrapped by
         * arrivalTimeChooserFactoryProvider, so every dialog injected by this component goes
         * through this one factory.
         */
        private ArrivalTimeChooserFactory arrivalTimeChooserFactory;

        /**
         * An InstanceFactory around a single ArrivalTimeChooserFactoryImpl, so each get() returns
         * the same adapter.
         */
        private dagger.internal.Provider<ArrivalTimeChooserViewModel.ViewModelFactory> arrivalTimeChooserFactoryProvider;

        /**
         * Both fields are assigned before initialize runs. initialize reads only its parameters,
         * but rankTextFormatter and injectCityOrders use these fields later.
         */
        private ArrivalTimeChooserComponentImpl(AppComponent appComponent, DriverArrivalTimeComponent arrivalTimeComponent) {
            this.arrivalTimeComponent = arrivalTimeComponent;
            this.appComponent = appComponent;
            initialize(appComponent, arrivalTimeComponent);
        }

        /**
         * Builds a new RankTextFormatter from the app component's location provider on every call.
         * Nothing is cached, so each binder passed to onOrderInfoBound gets its own instance.
         */
        private RankTextFormatter rankTextFormatter() {
            return new RankTextFormatter(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider()));
        }

        /**
         * Assignment order matters. cityProfileProvider, appDataProvider and
         * navigationStateProvider must exist before CourierAnalyticsFactory.create, and all
         * providers must exist before ArrivalTimeChooserFactory.createFactory. Moving either call
         * earlier would pass null fields.
         */
        private void initialize(final AppComponent appComponent, final DriverArrivalTimeComponent arrivalTimeComponent) {
            this.sectorDataProvider = new DriverSectorDataProvider(arrivalTimeComponent);
            this.welleViaDataProvider = new WelleViaDataProvider(arrivalTimeComponent);
            this.tenderDataProvider = new TenderDataProvider(appComponent);
            this.cityProfileProvider = new CityProfileProvider(appComponent);
            this.appDataProvider = new AppDataProvider(appComponent);
            this.navigationStateProvider = new NavigationStateProvider(appComponent);
            this.courierAnalyticsProvider = CourierAnalyticsFactory.create(cityProfileProvider, appDataProvider, navigationStateProvider);
            this.ordersDataProvider = new OrdersDataProvider(arrivalTimeComponent);
            this.orderRouteProvider = new OrderRouteProvider(arrivalTimeComponent);
            this.cityConfigProvider = new CityConfigProvider(arrivalTimeComponent);
            // The argument order differs from the field order. appDataProvider comes after
            // ordersDataProvider, and navigationStateProvider arrives only inside
            // courierAnalyticsProvider. Edits must follow the parameter list of createFactory, not
            // the field list.
            this.arrivalTimeChooserFactory = ArrivalTimeChooserFactory.createFactory(
                    sectorDataProvider,
                    welleViaDataProvider,
                    tenderDataProvider,
                    cityProfileProvider,
                    courierAnalyticsProvider,
                    ordersDataProvider,
                    appDataProvider,
                    orderRouteProvider,
                    cityConfigProvider);
            this.arrivalTimeChooserFactoryProvider = ArrivalTimeChooserFactoryImpl.create(arrivalTimeChooserFactory);
        }

        /**
         * Reads each value fresh from the parents at call time rather than through the provider
         * fields. Each read goes through checkNotNullFromComponent, so a null from any getter
         * throws NullPointerException before the later setters run. For example, a null from
         * getUserStore leaves the app and order values already set on the binder, while the
         * remaining values are never injected.
         */
        private OrderInfoBinder injectCityOrders(OrderInfoBinder instance) {
            OrderInfoMembersInjector.injectApp(instance, dagger.internal.Preconditions.checkNotNullFromComponent(arrivalTimeComponent.getApplication()));
            OrderInfoMembersInjector.injectOrder(instance, dagger.internal.Preconditions.checkNotNullFromComponent(arrivalTimeComponent.getOrdersData()));
            OrderInfoMembersInjector.injectPriceGenerator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserStore()));
            OrderInfoMembersInjector.injectExperiments(instance, rankTextFormatter());
            // getSocketClient is also what TenderDataProvider returns, so the binder and the
            // view-model factory each get whatever that getter yields at the moment they read it.
            OrderInfoMembersInjector.injectResourceManagerApi(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSocketClient()));
            return instance;
        }

        private LorvoVioTenderArrivalTimeChooserDialog injectDialog(LorvoVioTenderArrivalTimeChooserDialog instance) {
            // get() on the instance provider returns the same adapter each time, so every dialog
            // injected by one component shares it.
            ArrivalTimeChooserDialogInjector.injectFactory(instance, arrivalTimeChooserFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(LorvoVioTenderArrivalTimeChooserDialog dialog) {
            injectDialog(dialog);

        }

        @Override
        public void onOrderInfoBound(OrderInfoBinder arrivalTimeChooserBinder) {
            injectCityOrders(arrivalTimeChooserBinder);
        }

        /**
         * Every nested provider below holds one parent and calls a single getter on each get(),
         * without caching. checkNotNullFromComponent throws NullPointerException whenever that
         * getter returns null.
         */
        private static final class DriverSectorDataProvider implements dagger.internal.Provider<DriverAppCitySectorData> {
            private final DriverArrivalTimeComponent component;

            DriverSectorDataProvider(DriverArrivalTimeComponent component) {
                this.component = component;
            }

            @Override
            public DriverAppCitySectorData get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(component.getSectorData());
            }
        }

        /**
         * Supplies the TenderBidArguments read from the arrival-time component's getInputData().
         */
        private static final class WelleViaDataProvider implements dagger.internal.Provider<TenderBidArguments> {
            private final DriverArrivalTimeComponent component;

            WelleViaDataProvider(DriverArrivalTimeComponent component) {
                this.component = component;
            }

            @Override
            public TenderBidArguments get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(component.getInputData());
            }
        }

        /**
         * Supplies the ResourceProvider read from the app component's getSocketClient().
         */
        private static final class TenderDataProvider implements dagger.internal.Provider<ResourceProvider> {
            private final AppComponent appComponent;

            TenderDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResourceProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

        /**
         * Supplies the AnalyticsManager read from the app component's getCacheStore().
         */
        private static final class CityProfileProvider implements dagger.internal.Provider<AnalyticsManager> {
            private final AppComponent appComponent;

            CityProfileProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
            }
        }

        /**
         * Supplies the UserProfileStore read from the app component's getUser().
         */
        private static final class AppDataProvider implements dagger.internal.Provider<UserProfileStore> {
            private final AppComponent appComponent;

            AppDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUser());
            }
        }

        /**
         * Supplies the DeviceInfo read from the app component's getLocationSource().
         */
        private static final class NavigationStateProvider implements dagger.internal.Provider<DeviceInfo> {
            private final AppComponent appComponent;

            NavigationStateProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DeviceInfo get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLocationSource());
            }
        }

        /**
         * Uses the same getOrdersData() getter that injectCityOrders reads for the binder's order.
         */
        private static final class OrdersDataProvider implements dagger.internal.Provider<OrdersData> {
            private final DriverArrivalTimeComponent component;

            OrdersDataProvider(DriverArrivalTimeComponent component) {
                this.component = component;
            }

            @Override
            public OrdersData get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(component.getOrdersData());
            }
        }

        /**
         * Supplies the BaseOrderAction read from the arrival-time component's getCityRepository().
         */
        private static final class OrderRouteProvider implements dagger.internal.Provider<BaseOrderAction> {
            private final DriverArrivalTimeComponent component;

            OrderRouteProvider(DriverArrivalTimeComponent component) {
                this.component = component;
            }

            @Override
            public BaseOrderAction get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(component.getCityRepository());
            }
        }

        /**
         * Provides a raw PublishSubject with no element type, read from getAppSettings().
         */
        private static final class CityConfigProvider implements dagger.internal.Provider<io.reactivex.rxjava3.subjects.PublishSubject> {
            private final DriverArrivalTimeComponent component;

            CityConfigProvider(DriverArrivalTimeComponent component) {
                this.component = component;
            }

            @Override
            public io.reactivex.rxjava3.subjects.PublishSubject get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(component.getAppSettings());
            }
        }
    }
}
