/*
 * Static setters that each write one dependency straight into a DriverProfilePresenter field, so
 * those fields must be reachable from this package; each is a single assignment with no null check
 * and no dependence on the order of the others.
 */
package com.obsazo.taxi.rides.ui.client.driverProfile;

import app.data.repository.ReviewRepository;

import app.ride.api.PhoneCaller;

import app.tender.SectorTenderRepository;

import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class DriverProfileFragment_MembersInjector implements MembersInjector {

    public static void injectGson(DriverProfilePresenter instance, Gson router) {
        instance.gson = router;
    }

    public static void injectTracker(DriverProfilePresenter instance, SectorTenderRepository router) {
        instance.interactor = router;
    }

    /**
     * Despite the method name, this stores a PhoneCaller in nativeCallManagerApi.
     */
    public static void injectPreferences(DriverProfilePresenter instance,
                                         PhoneCaller phoneCaller) {
        instance.nativeCallManagerApi = phoneCaller;
    }

    public static void injectSessionManager(DriverProfilePresenter instance,
                                            ResourceFileProvider router) {
        instance.resourceManager = router;
    }

    /**
     * Despite the method name, the value is a ReviewRepository and lands in reviewRepository.
     */
    public static void injectLocation(DriverProfilePresenter instance,
                                         ReviewRepository router) {
        instance.reviewRepository = router;
    }

    /**
     * Here the presenter is the first parameter, named router, and receives the View.
     */
    public static void injectViewModel(DriverProfilePresenter router, DriverProfileContract.View view) {
        router.view = view;
    }

}
