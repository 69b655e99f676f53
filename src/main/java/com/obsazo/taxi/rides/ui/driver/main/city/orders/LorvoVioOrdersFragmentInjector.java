/*
 * Static setters that each write one LorvoVioOrdersFragment field. Together they cover the
 * adapter-helper factory, the presenter, a Cicerone router, Gson, configuration and sector data,
 * and a raw view-model provider. The method names do not follow the values they set: injectRouter
 * stores the presenter, while injectNavigator stores the Router.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import features.FeatureToggler;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

import java.util.Map;

import dagger.MembersInjector;

public abstract class LorvoVioOrdersFragmentInjector implements MembersInjector<LorvoVioOrdersFragment> {

    /**
     * Stores the factory interface that LorvoVioOrdersInteractorFactoryAdapter implements. Through
     * it, a helper is built for a given isFreeDriversVisible value instead of being injected
     * ready-made.
     */
    public static void injectPresenter(LorvoVioOrdersFragment instance, LorvoVioOrdersAdapterHelper.LorvoVioOrdersAdapterHelperFactory adapterHelper) {
        instance.adapterHelper = adapterHelper;
    }

    public static void injectMainApplication(LorvoVioOrdersFragment instance, MainApplication app) {
        instance.app = app;
    }

    public static void injectConfiguration(LorvoVioOrdersFragment instance, AppConfiguration appConfiguration) {
        instance.appConfiguration = appConfiguration;
    }

    /**
     * The Map is raw, so its key and value types are not checked at compile time.
     */
    public static void injectCache(LorvoVioOrdersFragment instance, Map dependenciesMap) {
        instance.dependenciesMap = dependenciesMap;
    }

    public static void injectEventBus(LorvoVioOrdersFragment instance, FeatureToggler featureToggler) {
        instance.featureToggler = featureToggler;
    }

    public static void injectGson(LorvoVioOrdersFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectRouter(LorvoVioOrdersFragment instance, LorvoVioOrdersPresenterContract presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(LorvoVioOrdersFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectSectorData(LorvoVioOrdersFragment instance, DriverAppCitySectorData citySectorData) {
        instance.citySectorData = citySectorData;
    }

    /**
     * This is a raw javax.inject Provider, so this signature does not fix the type it yields.
     */
    public static void injectLocationProvider(LorvoVioOrdersFragment instance, javax.inject.Provider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
