/*
 * Builds PhotoCheckExplanationPresenter objects that need a runtime PhotoCheckParams plus five
 * injected dependencies. The constructor stores five providers; createRouter reads them at call
 * time, casts each value and passes all six values to the static newRouter, which invokes the
 * presenter constructor. RouterHolderFactory forwards its create calls here.
 */
package app.photocheck2;

import app.ride.api.ResourceProvider;
import com.github.terrakok.cicerone.Router;
import infopanel.model.PhotoCheckParams;
import javax.inject.Provider;
import photocheck2.PhotoCheckUploader;

public final class RouterProvider {
    /**
     * Providers are kept rather than their values, so each createRouter call sees whatever the
     * providers return at that moment.
     */
    private final Provider screenProvider;
    private final Provider navigatorProvider;
    private final Provider stateProvider;
    private final Provider configProvider;
    private final Provider holderProvider;

    public RouterProvider(Provider screenProvider, Provider navigatorProvider, Provider stateProvider, Provider configProvider, Provider holderProvider) {
        this.screenProvider = screenProvider;
        this.navigatorProvider = navigatorProvider;
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
        this.holderProvider = holderProvider;
    }

    public static RouterProvider create(Provider screenProvider, Provider navigatorProvider, Provider stateProvider, Provider configProvider, Provider holderProvider) {
        return new RouterProvider(screenProvider, navigatorProvider, stateProvider, configProvider, holderProvider);
    }

    /**
     * Builds a new presenter on every call. screenProvider supplies the ResourceProvider,
     * navigatorProvider the Router router, stateProvider the uploader, configProvider the controller
     * and holderProvider the item factory.
     */
    public PhotoCheckExplanationPresenter createRouter(PhotoCheckParams params) {
        // A provider yielding the wrong type fails its cast with ClassCastException before any
        // presenter is built.
        return newRouter(params, (ResourceProvider) screenProvider.get(), (Router) navigatorProvider.get(), (PhotoCheckUploader) stateProvider.get(), (PhotoCheckController) configProvider.get(), (PhotoCheckItemFactory) holderProvider.get());
    }

    /**
     * Parameters go to the constructor in the same order, params first, so reordering either list
     * changes which value fills each slot.
     */
    public static PhotoCheckExplanationPresenter newRouter(PhotoCheckParams params, ResourceProvider resourceProvider, Router router, PhotoCheckUploader uploader, PhotoCheckController controller, PhotoCheckItemFactory itemFactory) {
        return new PhotoCheckExplanationPresenter(params, resourceProvider, router, uploader, controller, itemFactory);
    }
}
