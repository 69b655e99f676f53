/*
 * Writes dependencies straight into the fields of a CommonSettingsPreferenceFragment, one static
 * method per field, in the manner of a Dagger members injector. Each method only assigns, so a
 * second call overwrites the field and nothing checks for null. The fields are written from
 * another package, so they must be public.
 */
package signin.geopermission;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.fragments.CommonSettingsPreferenceFragment;
import com.github.terrakok.cicerone.Router;

import app.analytics.events.AnalyticsManager;
import app.prefs.PreferenceCleaner;
import app.util.DeviceInfo;
import features.FeatureToggler;
import javax.inject.Provider;
import logout.LogoutManager;

/**
 * Static setters for the fields that the client and driver settings fragments share through
 * CommonSettingsPreferenceFragment. CommonSettingsComponent calls them before the fragment's
 * onCreate reads the fields.
 */
public final class LocaleUtils {
    /**
     * No instances; the class only groups the static setters.
     */
    private LocaleUtils() {
    }

    public static void injectUserProfileStore(CommonSettingsPreferenceFragment instance, UserProfileStore user) {
        instance.user = user;
    }

    public static void injectRouter(CommonSettingsPreferenceFragment instance, Router router) {
        instance.router = router;
    }

    /**
     * This method fills firstProvider, whatever its name says. Both provider setters take
     * Provider<?>, so swapping the two arguments still compiles.
     */
    public static void injectNodeResetManager(CommonSettingsPreferenceFragment instance, Provider<?> provider) {
        instance.firstProvider = provider;
    }

    /**
     * Fills secondProvider, the other unchecked provider field.
     */
    public static void injectNetworkDebugProvider(CommonSettingsPreferenceFragment instance, Provider<?> provider) {
        instance.secondProvider = provider;
    }

    public static void injectDeviceInfo(CommonSettingsPreferenceFragment instance, DeviceInfo deviceInfo) {
        instance.appDeviceInfo = deviceInfo;
    }

    public static void injectAppConfiguration(CommonSettingsPreferenceFragment instance, AppConfiguration appConfiguration) {
        instance.appConfiguration = appConfiguration;
    }

    public static void injectAnalyticsManager(CommonSettingsPreferenceFragment instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }

    /**
     * The PreferenceCleaner goes into the field named dataStoreFacade, and the setters below do
     * the same: the LogoutManager goes into logoutBanHandler.
     */
    public static void injectPreferenceCleaner(CommonSettingsPreferenceFragment instance, PreferenceCleaner dataStoreFacade) {
        instance.dataStoreFacade = dataStoreFacade;
    }

    public static void injectFeatureToggler(CommonSettingsPreferenceFragment instance, FeatureToggler featureToggler) {
        instance.featureToggler = featureToggler;
    }

    public static void injectLogoutManager(CommonSettingsPreferenceFragment instance, LogoutManager logoutBanHandler) {
        instance.logoutBanHandler = logoutBanHandler;
    }
}
