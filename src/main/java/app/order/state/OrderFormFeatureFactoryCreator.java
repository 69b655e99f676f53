/*
 * Builds the order form's OrderFormFeatureFactory from twenty-eight javax.inject providers. The
 * constructor and create() only store them, so no dependency is created until get() runs. get()
 * asks twenty-six of the providers for their objects and passes the two Binder providers on as
 * they are, without asking them for anything. The fields are final and set once, so every get()
 * call reads the same providers. Each argument is matched to OrderFormFeatureFactory's constructor
 * by its position alone.
 */
package app.order.state;

import app.order.mapping.OrderDataMapper;
import app.ride.api.CountryRepository;
import app.store.Binder;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import dagger.internal.Factory;

import driver.tracking.DriverLocationSource;
import driver.tracking.FormInteractor;
import driver.tracking.OrderTypeInteractor;

import features.FeatureToggler;

import javax.inject.Provider;

/**
 * Factory for the order form's OrderFormFeatureFactory, which assembles the store; the two optional binders are
 * handed over as providers (asked only when switched on), the rest resolved at each get().
 */
public final class OrderFormFeatureFactoryCreator implements Factory<OrderFormFeatureFactory> {
    private final Provider<FormInteractor> formInteractorProvider;
    private final Provider<OrderTypeInteractor> orderTypeInteractorProvider;
    /**
     * mapInteractorProvider supplies a DriverLocationSource, the same type that
     * DriverTrackingStateFactory, OrderFormPriceFactory and OrderMapStateFactory take. Whether
     * they all get one instance depends on how that type is bound, not on this class.
     */
    private final Provider<DriverLocationSource> mapInteractorProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    /**
     * The field names and the types they carry differ, so go by the declared type. For example,
     * addressMiddlewareProvider yields the AddressSelectionEffects that OrderMapStateFactory
     * builds, and rushHourMiddlewareProvider yields the PriceEstimateBinder that
     * DiscountStateFactory builds.
     */
    private final Provider<ActionMapper2> orderCommandPublisherProvider;
    private final Provider<OrderFormEpic> addOrderMiddlewareProvider;
    private final Provider<RideActionBinder> averageTaxiPriceMiddlewareProvider;
    private final Provider<PriceEstimateBinder> rushHourMiddlewareProvider;
    private final Provider<AddressSelectionEffects> addressMiddlewareProvider;
    private final Provider<AddressSelectionBinder> validationMiddlewareProvider;
    private final Provider<OrderFormBinder> orderTypeMiddlewareProvider;
    private final Provider<RouteWaypointEpic> classesMiddlewareProvider;
    /**
     * mapMiddlewareProvider yields the RideMapActionBinder that DriverTrackingStateFactory builds
     * from a DriverLocationSource and a ResourceProvider.
     */
    private final Provider<RideMapActionBinder> mapMiddlewareProvider;
    /**
     * formMiddlewareProvider yields the OrderFormBinder2 that OrderFormPriceFactory builds from
     * its own seven providers.
     */
    private final Provider<OrderFormBinder2> formMiddlewareProvider;
    private final Provider<OrderFormAnalyticsReducer> analyticsMiddlewareProvider;
    private final Provider<TooltipEpic> tooltipMiddlewareV2Provider;
    /**
     * deeplinkMiddlewareProvider yields a DeeplinkActionBinder; MapStateFactory, which needs no
     * inputs, makes a new one on each get().
     */
    private final Provider<DeeplinkActionBinder> deeplinkMiddlewareProvider;
    private final Provider<CityDestinationEpic> squareBannerMiddlewareProvider;
    private final Provider<MoveDirectionEpic> pinMiddlewareProvider;
    /**
     * These two fields share the wildcard type ? extends Binder, so the compiler cannot tell them
     * apart. Swapping them in the constructor, in create() or in get() still compiles, and each
     * binder then lands in the other's slot.
     */
    private final Provider<? extends Binder> popularDestinationsMiddlewareProvider;
    private final Provider<? extends Binder> loggingMiddlewareProvider;
    private final Provider<CurrencyFormatter> priceGeneratorApiProvider;
    /**
     * orderReducerProvider yields an OrderReducer; DestinationStateFactory.get() returns a new
     * reducer on every call.
     */
    private final Provider<OrderReducer> orderReducerProvider;
    private final Provider<OrderDataMapper> mapperProvider;
    private final Provider<CityCourierFormAnalyticsHandler> courierOrderAnalyticsMiddlewareProvider;
    private final Provider<CityPairBinder> intercityOrderTypeAutocorrectMiddlewareProvider;
    private final Provider<FeatureToggler> featureTogglerProvider;
    /**
     * setDestinationMiddlewareProvider yields an AddOrderFinishEpic; LoggingStateFactory.get()
     * returns a new one on every call.
     */
    private final Provider<AddOrderFinishEpic> setDestinationMiddlewareProvider;

    /**
     * The constructor only stores the providers and calls none of them. Because of this, a
     * provider that cannot supply its object yet fails only when get() asks it. A null provider is
     * not checked here either: for the twenty-six resolved ones it surfaces as a
     * NullPointerException in get().
     */
    public OrderFormFeatureFactoryCreator(Provider<FormInteractor> formInteractorProvider,
            Provider<OrderTypeInteractor> orderTypeInteractorProvider,
            Provider<DriverLocationSource> mapInteractorProvider,
            Provider<CountryRepository> countryRepositoryProvider,
            Provider<ActionMapper2> orderCommandPublisherProvider,
            Provider<OrderFormEpic> addOrderMiddlewareProvider,
            Provider<RideActionBinder> averageTaxiPriceMiddlewareProvider,
            Provider<PriceEstimateBinder> rushHourMiddlewareProvider,
            Provider<AddressSelectionEffects> addressMiddlewareProvider,
            Provider<AddressSelectionBinder> validationMiddlewareProvider,
            Provider<OrderFormBinder> orderTypeMiddlewareProvider,
            Provider<RouteWaypointEpic> classesMiddlewareProvider,
            Provider<RideMapActionBinder> mapMiddlewareProvider,
            Provider<OrderFormBinder2> formMiddlewareProvider,
            Provider<OrderFormAnalyticsReducer> analyticsMiddlewareProvider,
            Provider<TooltipEpic> tooltipMiddlewareV2Provider,
            Provider<DeeplinkActionBinder> deeplinkMiddlewareProvider,
            Provider<CityDestinationEpic> squareBannerMiddlewareProvider,
            Provider<MoveDirectionEpic> pinMiddlewareProvider,
            Provider<? extends Binder> popularDestinationsMiddlewareProvider,
            Provider<? extends Binder> loggingMiddlewareProvider,
            Provider<CurrencyFormatter> priceGeneratorApiProvider,
            Provider<OrderReducer> orderReducerProvider,
            Provider<OrderDataMapper> mapperProvider,
            Provider<CityCourierFormAnalyticsHandler> courierOrderAnalyticsMiddlewareProvider,
            Provider<CityPairBinder> intercityOrderTypeAutocorrectMiddlewareProvider,
            Provider<FeatureToggler> featureTogglerProvider,
            Provider<AddOrderFinishEpic> setDestinationMiddlewareProvider) {
        this.formInteractorProvider = formInteractorProvider;
        this.orderTypeInteractorProvider = orderTypeInteractorProvider;
        this.mapInteractorProvider = mapInteractorProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.orderCommandPublisherProvider = orderCommandPublisherProvider;
        this.addOrderMiddlewareProvider = addOrderMiddlewareProvider;
        this.averageTaxiPriceMiddlewareProvider = averageTaxiPriceMiddlewareProvider;
        this.rushHourMiddlewareProvider = rushHourMiddlewareProvider;
        this.addressMiddlewareProvider = addressMiddlewareProvider;
        this.validationMiddlewareProvider = validationMiddlewareProvider;
        this.orderTypeMiddlewareProvider = orderTypeMiddlewareProvider;
        this.classesMiddlewareProvider = classesMiddlewareProvider;
        this.mapMiddlewareProvider = mapMiddlewareProvider;
        this.formMiddlewareProvider = formMiddlewareProvider;
        this.analyticsMiddlewareProvider = analyticsMiddlewareProvider;
        this.tooltipMiddlewareV2Provider = tooltipMiddlewareV2Provider;
        this.deeplinkMiddlewareProvider = deeplinkMiddlewareProvider;
        this.squareBannerMiddlewareProvider = squareBannerMiddlewareProvider;
        this.pinMiddlewareProvider = pinMiddlewareProvider;
        this.popularDestinationsMiddlewareProvider = popularDestinationsMiddlewareProvider;
        this.loggingMiddlewareProvider = loggingMiddlewareProvider;
        this.priceGeneratorApiProvider = priceGeneratorApiProvider;
        this.orderReducerProvider = orderReducerProvider;
        this.mapperProvider = mapperProvider;
        this.courierOrderAnalyticsMiddlewareProvider = courierOrderAnalyticsMiddlewareProvider;
        this.intercityOrderTypeAutocorrectMiddlewareProvider = intercityOrderTypeAutocorrectMiddlewareProvider;
        this.featureTogglerProvider = featureTogglerProvider;
        this.setDestinationMiddlewareProvider = setDestinationMiddlewareProvider;
    }

    /**
     * create() takes the same twenty-eight parameters in the same order and returns a new creator
     * on each call. By contrast, the no-argument factories (DestinationStateFactory,
     * LoggingStateFactory, MapStateFactory) hand out one shared INSTANCE.
     */
    public static OrderFormFeatureFactoryCreator create(Provider<FormInteractor> formInteractorProvider,
            Provider<OrderTypeInteractor> orderTypeInteractorProvider,
            Provider<DriverLocationSource> mapInteractorProvider,
            Provider<CountryRepository> countryRepositoryProvider,
            Provider<ActionMapper2> orderCommandPublisherProvider,
            Provider<OrderFormEpic> addOrderMiddlewareProvider,
            Provider<RideActionBinder> averageTaxiPriceMiddlewareProvider,
            Provider<PriceEstimateBinder> rushHourMiddlewareProvider,
            Provider<AddressSelectionEffects> addressMiddlewareProvider,
            Provider<AddressSelectionBinder> validationMiddlewareProvider,
            Provider<OrderFormBinder> orderTypeMiddlewareProvider,
            Provider<RouteWaypointEpic> classesMiddlewareProvider,
            Provider<RideMapActionBinder> mapMiddlewareProvider,
            Provider<OrderFormBinder2> formMiddlewareProvider,
            Provider<OrderFormAnalyticsReducer> analyticsMiddlewareProvider,
            Provider<TooltipEpic> tooltipMiddlewareV2Provider,
            Provider<DeeplinkActionBinder> deeplinkMiddlewareProvider,
            Provider<CityDestinationEpic> squareBannerMiddlewareProvider,
            Provider<MoveDirectionEpic> pinMiddlewareProvider,
            Provider<? extends Binder> popularDestinationsMiddlewareProvider,
            Provider<? extends Binder> loggingMiddlewareProvider,
            Provider<CurrencyFormatter> priceGeneratorApiProvider,
            Provider<OrderReducer> orderReducerProvider,
            Provider<OrderDataMapper> mapperProvider,
            Provider<CityCourierFormAnalyticsHandler> courierOrderAnalyticsMiddlewareProvider,
            Provider<CityPairBinder> intercityOrderTypeAutocorrectMiddlewareProvider,
            Provider<FeatureToggler> featureTogglerProvider,
            Provider<AddOrderFinishEpic> setDestinationMiddlewareProvider) {
        // The arguments go to the constructor by position. Apart from the two Binder providers,
        // every parameter has its own type, so a misplaced argument among the rest fails to
        // compile, while a swap of the Binder pair does not.
        return new OrderFormFeatureFactoryCreator(formInteractorProvider, orderTypeInteractorProvider, mapInteractorProvider, countryRepositoryProvider, orderCommandPublisherProvider, addOrderMiddlewareProvider, averageTaxiPriceMiddlewareProvider, rushHourMiddlewareProvider, addressMiddlewareProvider, validationMiddlewareProvider, orderTypeMiddlewareProvider, classesMiddlewareProvider, mapMiddlewareProvider, formMiddlewareProvider, analyticsMiddlewareProvider, tooltipMiddlewareV2Provider, deeplinkMiddlewareProvider, squareBannerMiddlewareProvider, pinMiddlewareProvider, popularDestinationsMiddlewareProvider, loggingMiddlewareProvider, priceGeneratorApiProvider, orderReducerProvider, mapperProvider, courierOrderAnalyticsMiddlewareProvider, intercityOrderTypeAutocorrectMiddlewareProvider, featureTogglerProvider, setDestinationMiddlewareProvider);
    }

    /**
     * The two (Provider) casts in get() drop the ? extends Binder wildcard, making the argument a
     * raw type. Passing a raw Provider where a parameterized one is expected is an unchecked
     * conversion, and this annotation silences the warning.
     */
    @SuppressWarnings("unchecked")
    @Override
    public OrderFormFeatureFactory get() {
        // Every call asks twenty-six providers for their objects again, so whether two built
        // factories share a reducer or a binder depends on each provider's scope. For example,
        // with unscoped bindings, two get() calls give two different OrderReducer objects, because
        // DestinationStateFactory.get() builds a new one each time. The two Binder providers are
        // passed on as they are, and nothing is asked of them here.
        return new OrderFormFeatureFactory(formInteractorProvider.get(),
                orderTypeInteractorProvider.get(),
                mapInteractorProvider.get(),
                countryRepositoryProvider.get(),
                orderCommandPublisherProvider.get(),
                addOrderMiddlewareProvider.get(),
                averageTaxiPriceMiddlewareProvider.get(),
                rushHourMiddlewareProvider.get(),
                addressMiddlewareProvider.get(),
                validationMiddlewareProvider.get(),
                orderTypeMiddlewareProvider.get(),
                classesMiddlewareProvider.get(),
                mapMiddlewareProvider.get(),
                formMiddlewareProvider.get(),
                analyticsMiddlewareProvider.get(),
                tooltipMiddlewareV2Provider.get(),
                deeplinkMiddlewareProvider.get(),
                squareBannerMiddlewareProvider.get(),
                pinMiddlewareProvider.get(),
                (Provider) popularDestinationsMiddlewareProvider,
                (Provider) loggingMiddlewareProvider,
                priceGeneratorApiProvider.get(),
                orderReducerProvider.get(),
                mapperProvider.get(),
                courierOrderAnalyticsMiddlewareProvider.get(),
                intercityOrderTypeAutocorrectMiddlewareProvider.get(),
                featureTogglerProvider.get(),
                setDestinationMiddlewareProvider.get());
    }
}
