package com.obsazo.taxi.rides.ui.client.dorlanor;

import app.tender.SectorTenderRepository;

import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Every setter writes a DorlaNorPresenter field directly, so gson, interactor,
 * resourceManager and view must stay accessible from this package.
 */
public abstract class DorlaNorDriverFragment_MembersInjector implements MembersInjector {

    public static void injectGson(DorlaNorPresenter instance, Gson router) {
        instance.gson = router;
    }

    public static void injectTracker(DorlaNorPresenter instance, SectorTenderRepository router) {
        instance.interactor = router;
    }

    public static void injectSessionManager(DorlaNorPresenter instance,
                                            ResourceFileProvider router) {
        instance.resourceManager = router;
    }

    /**
     * The view is assigned by field rather than passed to a constructor.
     */
    public static void injectViewModel(DorlaNorPresenter router, DorlaNorContract.View2 view) {
        router.view = view;
    }
}
