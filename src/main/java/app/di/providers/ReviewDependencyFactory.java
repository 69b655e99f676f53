/*
 * Builds ReviewPresenter objects for dependency injection from eight raw providers held since
 * construction. Each get() reads every provider once, first to eighth, and casts the results to
 * ReviewContract, AnalyticsManager, StatusRelay, TenderEventTracker,
 * CourierClientDeliveryAnalytics, ResultBus, ResourceProvider and ProxyCallService. It then hands
 * them to createDependencies, which invokes the presenter constructor. Because the providers are
 * untyped, a provider in the wrong slot is accepted at construction and only fails on get().
 */
package app.di.providers;

import analytics.courier.CourierClientDeliveryAnalytics;

import app.analytics.events.AnalyticsManager;
import app.result.ResultBus;
import app.ride.api.ResourceProvider;
import app.rides.integration.TenderEventTracker;

import call.proxy.ProxyCallService;

import dagger.internal.Factory;

public final class ReviewDependencyFactory implements Factory<ReviewPresenter> {
    /**
     * Returns a new presenter on every call. The cast order here and the argument order of
     * createDependencies must stay aligned with the provider slots, or a ClassCastException is
     * thrown.
     */
    @Override
    public ReviewPresenter get() {
        return createDependencies((ReviewContract) firstProvider.get(), (AnalyticsManager) secondProvider.get(),
                (StatusRelay) thirdProvider.get(), (TenderEventTracker) fourthProvider.get(),
                (CourierClientDeliveryAnalytics) fifthProvider.get(), (ResultBus) sixthProvider.get(),
                (ResourceProvider) seventhProvider.get(), (ProxyCallService) eighthProvider.get());
    }

    /**
     * Provider slots are fixed by position: this one feeds the first presenter argument, and the
     * rest follow in declaration order.
     */
    private final javax.inject.Provider firstProvider;

    private final javax.inject.Provider secondProvider;

    private final javax.inject.Provider thirdProvider;

    private final javax.inject.Provider fourthProvider;

    private final javax.inject.Provider fifthProvider;

    private final javax.inject.Provider sixthProvider;

    private final javax.inject.Provider seventhProvider;

    private final javax.inject.Provider eighthProvider;

    /**
     * Keeps the providers without null checks; a null one throws a NullPointerException only once
     * get() dereferences it.
     */
    public ReviewDependencyFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider,
                                   javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider,
                                   javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider,
                                   javax.inject.Provider eighthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    /**
     * Static equivalent of the constructor, with the same slot order.
     */
    public static ReviewDependencyFactory create(javax.inject.Provider firstProvider,
                                                 javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider,
                                                 javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider,
                                                 javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider,
                                                 javax.inject.Provider eighthProvider) {
        return new ReviewDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
    }

    /**
     * Direct construction path for callers that already hold the dependencies. The ReviewContract
     * arrives in the parameter named reviewRepository and goes first to the presenter.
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
