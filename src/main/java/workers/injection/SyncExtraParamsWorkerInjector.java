/*
 * Static setters that assign four collaborators to SyncExtraParamsWorker fields, overwriting
 * previous values. They are independent and can run in any order.
 */
package workers.injection;

import app.device2.AppInstallReporter;
import app.util2.AdvertisingIdProvider;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.services.workers.SyncExtraParamsWorker;

import dagger.MembersInjector;

public abstract class SyncExtraParamsWorkerInjector implements MembersInjector<SyncExtraParamsWorker> {
    public static void injectApp(SyncExtraParamsWorker syncExtraParamsWorker, MainApplication mainApplication) {
        syncExtraParamsWorker.app = mainApplication;
    }

    /**
     * The extraParamsUpdater field receives an AppInstallReporter.
     */
    public static void injectExtraParamsUpdater(SyncExtraParamsWorker syncExtraParamsWorker, AppInstallReporter appInstallReporter) {
        syncExtraParamsWorker.extraParamsUpdater = appInstallReporter;
    }

    /**
     * The idfaUtils field receives an AdvertisingIdProvider.
     */
    public static void injectIdfaUtils(SyncExtraParamsWorker syncExtraParamsWorker, AdvertisingIdProvider advertisingIdProvider) {
        syncExtraParamsWorker.idfaUtils = advertisingIdProvider;
    }

    public static void injectUser(SyncExtraParamsWorker syncExtraParamsWorker, UserProfileStore userProfileStore) {
        syncExtraParamsWorker.user = userProfileStore;
    }
}
