/*
 * Builds a new ClientMainPresenter on every get() from thirteen providers, mapped by position onto
 * the presenter constructor. Its first input is a ClientAppInteractor, the type
 * RideCoordinatorFactory produces. Two of the arguments are ResultBus instances taken from
 * separate providers, so their position is the only thing that tells them apart.
 */
package app.clientmain;

import app.analytics.events.AnalyticsManager;

import app.deals.SchedulerProvider;

import app.invite.AppsFlyerInviteRepository;

import app.navigation.DoubleTapDetector;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import com.github.terrakok.cicerone.Router;

import deeplink.EmailDeeplinkInteractor;

import javax.inject.Provider;

import features.FeatureToggler;

import app.result.ResultBus;

public final class RideDetailsFactory implements Provider {
    /**
     * Fields map by position: orderProvider yields the ClientAppInteractor, driverProvider the
     * EmailDeeplinkInteractor, priceProvider the AnalyticsManager, routerProvider the Router,
     * repositoryProvider the UserProfileStore, managerProvider the ResourceFileProvider,
     * baseProvider the DrawerController, geoProvider the SchedulerProvider, cardProvider the
     * AppsFlyerInviteRepository, walletProvider the first ResultBus, fragmentProvider the
     * DoubleTapDetector, feeProvider the second ResultBus and promoProvider the FeatureToggler.
     */
    private final javax.inject.Provider orderProvider;
    private final javax.inject.Provider driverProvider;
    private final javax.inject.Provider priceProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider managerProvider;
    private final javax.inject.Provider baseProvider;
    private final javax.inject.Provider geoProvider;
    private final javax.inject.Provider cardProvider;
    private final javax.inject.Provider walletProvider;
    private final javax.inject.Provider fragmentProvider;
    private final javax.inject.Provider feeProvider;
    private final javax.inject.Provider promoProvider;

    public RideDetailsFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13) {
        this.orderProvider = provider;
        this.driverProvider = provider2;
        this.priceProvider = provider3;
        this.routerProvider = provider4;
        this.repositoryProvider = provider5;
        this.managerProvider = provider6;
        this.baseProvider = provider7;
        this.geoProvider = provider8;
        this.cardProvider = provider9;
        this.walletProvider = provider10;
        this.fragmentProvider = provider11;
        this.feeProvider = provider12;
        this.promoProvider = provider13;
    }

    public static RideDetailsFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13) {
        return new RideDetailsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * resultBus goes in the tenth slot and resultBus2 in the twelfth; both have the same type, so
     * swapping them compiles and runs without any cast error, and this order must stay in step
     * with the ClientMainPresenter constructor.
     */
    public static ClientMainPresenter newRideDetails(ClientAppInteractor clientAppInteractor, EmailDeeplinkInteractor emailDeeplinkInteractor, AnalyticsManager analyticsManager, Router router, UserProfileStore userProfileStore, ResourceFileProvider resourceFileProvider, DrawerController drawerController, SchedulerProvider schedulerProvider, AppsFlyerInviteRepository appsFlyerInviteRepository, ResultBus resultBus, DoubleTapDetector doubleTapDetector, ResultBus resultBus2, FeatureToggler featureToggler) {
        return new ClientMainPresenter(clientAppInteractor, emailDeeplinkInteractor, analyticsManager, router, userProfileStore, resourceFileProvider, drawerController, schedulerProvider, appsFlyerInviteRepository, resultBus, doubleTapDetector, resultBus2, featureToggler);
    }

    @Override
    public ClientMainPresenter get() {
        // All thirteen providers are resolved left to right before the constructor runs; a
        // provider of the wrong type fails here with ClassCastException, but walletProvider and
        // feeProvider could be swapped without any error.
        return newRideDetails((ClientAppInteractor) this.orderProvider.get(), (EmailDeeplinkInteractor) this.driverProvider.get(), (AnalyticsManager) this.priceProvider.get(), (Router) this.routerProvider.get(), (UserProfileStore) this.repositoryProvider.get(), (ResourceFileProvider) this.managerProvider.get(), (DrawerController) this.baseProvider.get(), (SchedulerProvider) this.geoProvider.get(), (AppsFlyerInviteRepository) this.cardProvider.get(), (ResultBus) this.walletProvider.get(), (DoubleTapDetector) this.fragmentProvider.get(), (ResultBus) this.feeProvider.get(), (FeatureToggler) this.promoProvider.get());
    }
}
