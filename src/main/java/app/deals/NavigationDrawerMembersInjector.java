/*
 * Lets injection code hand the navigation drawer activity its city, drawer, tender, notification
 * and profile collaborators; the setters are independent, so call order doesn't matter and a
 * repeat call overwrites the field.
 */
package app.deals;

import app.data.repository.UserDataSync;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;
import com.obsazo.taxi.rides.ui.common.NavigationDrawerActivity;

import dagger.MembersInjector;

/**
 * Static setters for NavigationDrawerActivity's injected fields. Each writes one field with no
 * null check. Go by the assignment, not the method name: injectNavigator fills intentChecker.
 */
public abstract class NavigationDrawerMembersInjector implements MembersInjector {
    public static void injectCityManager(NavigationDrawerActivity navigationDrawerActivity,
            ClientCityManager clientCityManager) {
        // Stores the client city manager in clientCityManager.
        navigationDrawerActivity.clientCityManager = clientCityManager;
    }

    public static void injectHelper(NavigationDrawerActivity navigationDrawerActivity,
            DrawerController drawerController) {
        // injectHelper fills drawerController with the drawer controller.
        navigationDrawerActivity.drawerController = drawerController;
    }

    public static void injectClientManager(NavigationDrawerActivity navigationDrawerActivity,
            DriverTenderManager driverTenderManager) {
        // A DriverTenderManager is stored in lorvoVioManager, so that field's type must accept
        // it.
        navigationDrawerActivity.lorvoVioManager = driverTenderManager;
    }

    public static void injectNavigator(NavigationDrawerActivity navigationDrawerActivity,
            CityDetector cityDetector) {
        // The city detector is stored here, so the intentChecker field's type must accept a
        // CityDetector.
        navigationDrawerActivity.intentChecker = cityDetector;
    }

    public static void injectNotificationSettings(NavigationDrawerActivity navigationDrawerActivity,
            CityNotificationSettings cityNotificationSettings) {
        // Stores the city notification settings in notificationSettings.
        navigationDrawerActivity.notificationSettings = cityNotificationSettings;
    }

    public static void injectSettingsHandler(NavigationDrawerActivity navigationDrawerActivity,
            UserDataSync userDataSync) {
        // injectSettingsHandler fills profileInteractor with a UserDataSync, so that field's type
        // must accept it.
        navigationDrawerActivity.profileInteractor = userDataSync;
    }
}
