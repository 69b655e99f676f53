/*
 * Holds five manager references, which the constructor asks the app component to fill in through
 * injectActionHandlerInitializer; the field names are kept as they stand even where they differ
 * from the field types.
 */
package com.obsazo.taxi.rides.managers;

import app.component.AppComponentHolder;

public final class RideManagersHost {

    public ClientCityManager clientCityManager;
    public DriverTenderManager orderManager;
    public ShowNotificationManager driverManager;
    public UserSyncManager tariffManager;
    public VerificationManager paymentManager;

    public RideManagersHost() {
        AppComponentHolder.INSTANCE.getAppComponent().injectActionHandlerInitializer(this);
    }
}
