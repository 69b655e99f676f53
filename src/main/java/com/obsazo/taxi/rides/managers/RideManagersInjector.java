/*
 * Static setters that each write one injected manager into the matching public field of a
 * RideManagersHost and return nothing, so they can be called in any order and a repeated call just
 * overwrites the field.
 */
package com.obsazo.taxi.rides.managers;

import dagger.MembersInjector;

public abstract class RideManagersInjector implements MembersInjector {

    public static void injectClientCityManager(RideManagersHost rideManagersHost, ClientCityManager clientCityManager) {
        rideManagersHost.clientCityManager = clientCityManager;
    }

    public static void injectOrderManager(RideManagersHost rideManagersHost, DriverTenderManager orderManager) {
        rideManagersHost.orderManager = orderManager;
    }

    public static void injectDriverManager(RideManagersHost rideManagersHost, ShowNotificationManager driverManager) {
        rideManagersHost.driverManager = driverManager;
    }

    /**
     * The tariffManager field holds a UserSyncManager, and paymentManager below holds a
     * VerificationManager; the parameter types, not the field names, decide what can be passed.
     */
    public static void injectTariffManager(RideManagersHost rideManagersHost, UserSyncManager userSyncManager) {
        rideManagersHost.tariffManager = userSyncManager;
    }

    public static void injectPaymentManager(RideManagersHost rideManagersHost, VerificationManager verificationManager) {
        rideManagersHost.paymentManager = verificationManager;
    }
}
