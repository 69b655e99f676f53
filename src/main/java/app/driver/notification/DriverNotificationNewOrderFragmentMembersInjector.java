/*
 * Static setters in Dagger's members-injector form, each writing one injected field of
 * DriverNotificationNewOrderFragment directly with no checks, so a null argument is stored as is.
 */
package app.driver.notification;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;
import com.obsazo.taxi.rides.ui.driver.citynotification.DriverNotificationNewOrderFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public abstract class DriverNotificationNewOrderFragmentMembersInjector implements MembersInjector {
    public static void injectCityNotificationSettings(DriverNotificationNewOrderFragment driverNotificationNewOrderFragment, CityNotificationSettings cityNotificationSettings) {
        driverNotificationNewOrderFragment.notificationSettings = cityNotificationSettings;
    }

    /**
     * The method name and the field name differ here: the AppStructureManager goes into the
     * fragment's appStructure field.
     */
    public static void injectDataSource(DriverNotificationNewOrderFragment driverNotificationNewOrderFragment, AppStructureManager appStructureManager) {
        driverNotificationNewOrderFragment.appStructure = appStructureManager;
    }

    /**
     * The UserProfileStore goes into the field named user.
     */
    public static void injectUserSession(DriverNotificationNewOrderFragment driverNotificationNewOrderFragment, UserProfileStore userProfileStore) {
        driverNotificationNewOrderFragment.user = userProfileStore;
    }

    /**
     * Stores the Provider itself rather than a view model, so no view model is built during
     * injection.
     */
    public static void injectViewModelProvider(DriverNotificationNewOrderFragment driverNotificationNewOrderFragment, Provider provider) {
        driverNotificationNewOrderFragment.viewModelProvider = provider;
    }
}
