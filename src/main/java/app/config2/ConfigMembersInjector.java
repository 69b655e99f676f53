/*
 * Static setters write dependencies straight into LocationTracker's fields, one field per method
 * and with no null checks, so calls can come in any order and a repeat call overwrites the field.
 */
package app.config2;

import app.driverorder.convert.LocationRepository;
import app.ride.ui.BackgroundChecker;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import dagger.MembersInjector;

public abstract class ConfigMembersInjector implements MembersInjector {
    public static void injectRepository(LocationTracker locationTracker,
            BackgroundChecker backgroundChecker) {
        // Despite its name, this fills the background checker field, backgroundCheck.
        locationTracker.backgroundCheck = backgroundChecker;
    }

    public static void injectConfiguration(LocationTracker locationTracker,
            AppConfiguration appConfiguration) {
        locationTracker.config = appConfiguration;
    }

    public static void injectLocationProvider(LocationTracker locationTracker,
            LocationRepository locationRepository) {
        locationTracker.locationRepository = locationRepository;
    }

    public static void injectTender(LocationTracker locationTracker, LorvoVioTender lorvoVioTender) {
        // The tender goes into masterTender; injectSession likewise fills the user field.
        locationTracker.masterTender = lorvoVioTender;
    }

    public static void injectSession(LocationTracker locationTracker,
            UserProfileStore userProfileStore) {
        locationTracker.user = userProfileStore;
    }
}
