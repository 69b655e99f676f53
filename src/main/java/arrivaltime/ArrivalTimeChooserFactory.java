/*
 * Keeps nine providers and turns each create call into a fresh ArrivalTimeChooserViewModel. The
 * two caller values go first, then one get() per provider in field order. Nothing is cached
 * between calls, so the view model receives whatever each provider returns at that moment. The
 * factory itself can only be built through createFactory.
 */
package arrivaltime;

import analytics.courier.CourierExecAnalytics;
import app.analytics.events.AnalyticsManager;
import app.neworder.BaseOrderAction;
import app.ride.api.ResourceProvider;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser.ArrivalTimeChooserViewModel;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.math.BigDecimal;
import javax.inject.Provider;
import lorvovio.tender.TenderBidArguments;

/**
 * Assisted factory of ArrivalTimeChooserViewModel: price and fromHash come from the caller, the
 * other nine arguments from their providers, asked anew on every create.
 */
public final class ArrivalTimeChooserFactory {
    /**
     * Every field is read only in create. Holding providers rather than values puts off each
     * lookup until a view model is actually built.
     */
    private final Provider<DriverAppCitySectorData> sectorProvider;
    private final Provider<TenderBidArguments> inputDataProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<CourierExecAnalytics> courierAnalyticsProvider;
    private final Provider<OrdersData> orderProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<BaseOrderAction> acceptHandlerProvider;
    /**
     * Declared with the raw PublishSubject type. Its element type is given only by the cast in
     * create.
     */
    private final Provider<PublishSubject> timeoutProgressProvider;

    /**
     * Private, so createFactory is the only way to build a factory.
     */
    private ArrivalTimeChooserFactory(Provider<DriverAppCitySectorData> sectorProvider,
                                      Provider<TenderBidArguments> inputDataProvider,
                                      Provider<ResourceProvider> resourceProvider,
                                      Provider<AnalyticsManager> analyticsProvider,
                                      Provider<CourierExecAnalytics> courierAnalyticsProvider,
                                      Provider<OrdersData> orderProvider,
                                      Provider<UserProfileStore> userProvider,
                                      Provider<BaseOrderAction> acceptHandlerProvider,
                                      Provider<PublishSubject> timeoutProgressProvider) {
        // No provider is called or null-checked here, so building the factory triggers no lookups.
        // A null provider fails only when create runs.
        this.sectorProvider = sectorProvider;
        this.inputDataProvider = inputDataProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsProvider = analyticsProvider;
        this.courierAnalyticsProvider = courierAnalyticsProvider;
        this.orderProvider = orderProvider;
        this.userProvider = userProvider;
        this.acceptHandlerProvider = acceptHandlerProvider;
        this.timeoutProgressProvider = timeoutProgressProvider;
    }

    /**
     * Returns a new factory on each call. Each parameter has a different Provider type, so the
     * compiler rejects a swapped pair of arguments.
     */
    public static ArrivalTimeChooserFactory createFactory(Provider<DriverAppCitySectorData> sectorProvider,
                                                          Provider<TenderBidArguments> inputDataProvider,
                                                          Provider<ResourceProvider> resourceProvider,
                                                          Provider<AnalyticsManager> analyticsProvider,
                                                          Provider<CourierExecAnalytics> courierAnalyticsProvider,
                                                          Provider<OrdersData> orderProvider,
                                                          Provider<UserProfileStore> userProvider,
                                                          Provider<BaseOrderAction> acceptHandlerProvider,
                                                          Provider<PublishSubject> timeoutProgressProvider) {
        return new ArrivalTimeChooserFactory(sectorProvider, inputDataProvider, resourceProvider,
                analyticsProvider, courierAnalyticsProvider, orderProvider, userProvider,
                acceptHandlerProvider, timeoutProgressProvider);
    }

    /**
     * The suppression covers the cast of the raw subject to PublishSubject<Integer>, the element
     * type the view model's timeout progress takes.
     */
    @SuppressWarnings("unchecked")
    public ArrivalTimeChooserViewModel create(BigDecimal price, int fromHash) {
        // The providers are asked in field order on every call. Two create calls can therefore get
        // different instances from a provider that builds a new value each time.
        return new ArrivalTimeChooserViewModel(price, fromHash, sectorProvider.get(),
                inputDataProvider.get(), resourceProvider.get(), analyticsProvider.get(),
                courierAnalyticsProvider.get(), orderProvider.get(), userProvider.get(),
                acceptHandlerProvider.get(), (PublishSubject<Integer>) timeoutProgressProvider.get());
    }
}
