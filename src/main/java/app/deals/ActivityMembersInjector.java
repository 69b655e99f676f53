/*
 * Static setters give the shared base activity its dependencies by writing each one into a field,
 * one per method, with no null checks; calls are independent, so their order doesn't matter and
 * repeating one overwrites the field. Method names don't match what they set, so go by the
 * assignment.
 */
package app.deals;

import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier;
import notifier.MessageNotifier;

import app.actions.ActionRouter;
import app.geo.LocationController;
import app.util.DeviceInfo;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class ActivityMembersInjector implements MembersInjector {
    public static void injectStorage(AbstractionAppCompatActivity abstractionAppCompatActivity,
            ActionRouter actionRouter) {
        // Fills actionManager with the action router.
        abstractionAppCompatActivity.actionManager = actionRouter;
    }

    public static void injectApplication(AbstractionAppCompatActivity abstractionAppCompatActivity,
            MainApplication mainApplication) {
        // Stores the application instance in app.
        abstractionAppCompatActivity.app = mainApplication;
    }

    public static void injectConfiguration(AbstractionAppCompatActivity abstractionAppCompatActivity,
            AppConfiguration appConfiguration) {
        abstractionAppCompatActivity.appConfiguration = appConfiguration;
    }

    public static void injectAuthRepository(AbstractionAppCompatActivity abstractionAppCompatActivity,
            DeviceInfo deviceInfo) {
        // Stores the device info in appDeviceInfo.
        abstractionAppCompatActivity.appDeviceInfo = deviceInfo;
    }

    public static void injectCacheManager(AbstractionAppCompatActivity abstractionAppCompatActivity,
            LocationController locationController) {
        // Fills appLocationManager with the location controller.
        abstractionAppCompatActivity.appLocationManager = locationController;
    }

    public static void injectGson(AbstractionAppCompatActivity abstractionAppCompatActivity, Gson gson) {
        abstractionAppCompatActivity.gson = gson;
    }

    public static void injectRequestFactory(
            AbstractionAppCompatActivity abstractionAppCompatActivity, MessageNotifier configStore) {
        // The parameter named configStore is a MessageNotifier and lands in messageNotifier.
        abstractionAppCompatActivity.messageNotifier = configStore;
    }

    public static void injectApiService(AbstractionAppCompatActivity abstractionAppCompatActivity,
            PermissionNotifier permissionNotifier) {
        // Fills permissionNotifier.
        abstractionAppCompatActivity.permissionNotifier = permissionNotifier;
    }

    public static void injectRouter(AbstractionAppCompatActivity abstractionAppCompatActivity,
            Router router) {
        // Stores the navigation router in router.
        abstractionAppCompatActivity.router = router;
    }

    public static void injectHelper(AbstractionAppCompatActivity abstractionAppCompatActivity,
            UserProfileStore userProfileStore) {
        // Fills user with the profile store.
        abstractionAppCompatActivity.user = userProfileStore;
    }
}
