package app.di.providers;

import analytics.courier.CourierClientDeliveryAnalytics;

import app.analytics.events.AnalyticsManager;
import app.result.ResultBus;
import app.ride.api.ResourceProvider;
import app.rides.integration.TenderEventTracker;

import call.proxy.ProxyCallService;

import dagger.internal.Factory;

/**
 * Builds a new ReviewPresenter on every get(). Nothing is cached, so each call yields a separate
 * presenter with fresh lookups from all eight providers.
 */
public final class ReviewDependencyFactory implements Factory<ReviewPresenter> {
    @Override
    public ReviewPresenter get() {
        // Providers are read left to right in constructor-argument order. Each result is cast, so
        // a provider returning another type throws ClassCastException here.
        return createDependencies((ReviewContract) firstProvider.get(), (AnalyticsManager) secondProvider.get(),
                (StatusRelay) thirdProvider.get(), (TenderEventTracker) fourthProvider.get(),
                (CourierClientDeliveryAnalytics) fifthProvider.get(), (ResultBus) sixthProvider.get(),
                (ResourceProvider) seventhProvider.get(), (ProxyCallService) eighthProvider.get());
    }

    private final Li.a_2 firstProvider;

    private final Li.a_2 secondProvider;

    private final Li.a_2 thirdProvider;

    private final Li.a_2 fourthProvider;

    private final Li.a_2 fifthProvider;

    private final Li.a_2 sixthProvider;

    private final Li.a_2 seventhProvider;

    private final Li.a_2 eighthProvider;

    /**
     * Each provider's position fixes which presenter argument it feeds. The order of the create
     * and constructor arguments must match createDependencies.
     */
    public ReviewDependencyFactory(Li.a_2 firstProvider, Li.a_2 secondProvider,
                                   Li.a_2 thirdProvider, Li.a_2 fourthProvider, Li.a_2 fifthProvider,
                                   Li.a_2 sixthProvider, Li.a_2 seventhProvider,
                                   Li.a_2 eighthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    public static ReviewDependencyFactory create(Li.a_2 firstProvider,
                                                 Li.a_2 secondProvider, Li.a_2 thirdProvider,
                                                 Li.a_2 fourthProvider, Li.a_2 fifthProvider,
                                                 Li.a_2 sixthProvider, Li.a_2 seventhProvider,
                                                 Li.a_2 eighthProvider) {
        return new ReviewDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
    }

    /**
     * Static, so a presenter can be built from ready values without any providers. Arguments pass
     * to the constructor in the same order.
     */
    public static ReviewPresenter createDependencies(ReviewContract reviewRepository,
                                                     AnalyticsManager analyticsManager,
                                                     StatusRelay events,
                                                     TenderEventTracker tenderTrackEventUseCase,
                                                     CourierClientDeliveryAnalytics courierClientDeliveryAnalytics,
                                                     ResultBus resultBus,
                                                     ResourceProvider resourceProvider,
                                                     ProxyCallService proxyCallService) {
        return new ReviewPresenter(reviewRepository, analyticsManager, events, tenderTrackEventUseCase, courierClientDeliveryAnalytics, resultBus, resourceProvider, proxyCallService);
    }
}
