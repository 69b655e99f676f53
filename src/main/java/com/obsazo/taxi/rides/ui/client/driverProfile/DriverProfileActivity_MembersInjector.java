/*
 * Static setter that writes a DriverProfileContract.Presenter into DriverProfileActivity's
 * presenter field; it performs no null check.
 */
package com.obsazo.taxi.rides.ui.client.driverProfile;

import dagger.MembersInjector;

public abstract class DriverProfileActivity_MembersInjector implements MembersInjector {

    public static void injectRouter(DriverProfileActivity instance,
                                    DriverProfileContract.Presenter router) {
        instance.presenter = router;
    }
}
