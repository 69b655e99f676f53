/*
 * Static helpers that each write one dependency straight into a field of an already constructed
 * LorvoVioPageFragment, for a Dagger members injector to call. They assign without any check, so a
 * null argument lands in the field as is, and a second call overwrites the first. The class is
 * abstract and declares no injectMembers, so it is used only through these static methods.
 */
package app.command;

import features.FeatureToggler;
import app.prefs.PreferenceCleaner;
import app.result.ResultBus;
import app.tooltip.TooltipGate;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.obsazo.taxi.rides.ui.driver.main.city.LorvoVioPageFragment;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

public abstract class LorvoVioPageFragmentMembersInjector implements dagger.MembersInjector {
    /**
     * Setter names do not always match the field they write: setManager fills cityManager,
     * setCityPresenter fills dataStore, setErrorHandler fills navDrawerController and setAnalytics
     * fills tracker, so trace a value by the method body, not its name.
     */
    public static void setManager(LorvoVioPageFragment instance, DriverTenderManager cityManager) {
        instance.cityManager = cityManager;
    }

    public static void setCityPresenter(LorvoVioPageFragment instance, PreferenceCleaner dataStore) {
        instance.dataStore = dataStore;
    }

    public static void setCoordinator(LorvoVioPageFragment instance, FeatureToggler featureToggler) {
        instance.featureToggler = featureToggler;
    }

    public static void setGson(LorvoVioPageFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setTender(LorvoVioPageFragment instance, LorvoVioTender masterTender) {
        instance.masterTender = masterTender;
    }

    public static void setErrorHandler(LorvoVioPageFragment instance, DrawerController navDrawerController) {
        instance.navDrawerController = navDrawerController;
    }

    public static void setNotificationSettings(LorvoVioPageFragment instance, CityNotificationSettings notificationSettings) {
        instance.notificationSettings = notificationSettings;
    }

    public static void setAnalytics(LorvoVioPageFragment instance, ResultBus tracker) {
        instance.tracker = tracker;
    }

    public static void setRouter(LorvoVioPageFragment instance, Router router) {
        instance.router = router;
    }

    /**
     * Receives the same DriverAppCitySectorData type that CitySectorDataFactory produces through
     * the presenter.
     */
    public static void setSectorData(LorvoVioPageFragment instance, DriverAppCitySectorData sector) {
        instance.sector = sector;
    }

    public static void setLocationTracker(LorvoVioPageFragment instance, TooltipGate tooltipChecker) {
        instance.tooltipChecker = tooltipChecker;
    }

    public static void setRidesRepository(LorvoVioPageFragment instance, UserProfileStore user) {
        instance.user = user;
    }

    public static void setDialogs(LorvoVioPageFragment instance, LorvoVioPageViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
