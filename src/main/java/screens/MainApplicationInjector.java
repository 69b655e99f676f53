/*
 * Static setters that write collaborators directly into MainApplication fields, one field per
 * method. There are no checks and no required order between calls. Each setter overwrites any
 * value stored earlier, and a null argument is stored as is. Several field names differ from the
 * types they receive, so match by method rather than by field name when wiring new dependencies.
 */
package screens;

import javax.inject.Provider;

import app.actions.ActionRouter;
import app.analytics.events.AnalyticsManager;
import app.auth.SessionCallback;
import app.ride.ui.BackgroundChecker;
import app.ride.ui.CurrentActivityProvider;
import app.work.AppWorkerFactory;

import analytics.deeplink.DeferredDeeplinkListener;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import logout.LogoutManager;

import dagger.MembersInjector;

import ping.Pinger;

import app.packages.PackageChecker;

public abstract class MainApplicationInjector implements MembersInjector<MainApplication> {
    /**
     * The field keeps the Provider handle itself rather than an ActionRouter instance.
     */
    public static void injectActionManagerProvider(MainApplication mainApplication, Provider<ActionRouter> provider) {
        mainApplication.actionManagerProvider = provider;
    }

    /**
     * Replaces the analytics field outright, so a second call discards the first value.
     */
    public static void injectAnalytics(MainApplication mainApplication, AnalyticsManager analyticsManager) {
        mainApplication.analytics = analyticsManager;
    }

    public static void injectBackgroundCheck(MainApplication mainApplication, BackgroundChecker backgroundChecker) {
        mainApplication.backgroundCheck = backgroundChecker;
    }

    public static void injectCurrentActivityProvider(MainApplication mainApplication, CurrentActivityProvider currentActivityProvider) {
        mainApplication.currentActivityProvider = currentActivityProvider;
    }

    /**
     * The googleDeeplinkProvider field receives a DeferredDeeplinkListener.
     */
    public static void injectGoogleDeeplinkProvider(MainApplication mainApplication, DeferredDeeplinkListener deferredDeeplinkListener) {
        mainApplication.googleDeeplinkProvider = deferredDeeplinkListener;
    }

    /**
     * The huaweiServicesFacade field receives a SessionCallback instance.
     */
    public static void injectHuaweiServicesFacade(MainApplication mainApplication, SessionCallback sessionCallback) {
        mainApplication.huaweiServicesFacade = sessionCallback;
    }

    /**
     * The logoutBanHandler field receives a LogoutManager.
     */
    public static void injectLogoutBanHandler(MainApplication mainApplication, LogoutManager logoutManager) {
        mainApplication.logoutBanHandler = logoutManager;
    }

    public static void injectPackageChecker(MainApplication mainApplication, PackageChecker packageChecker) {
        mainApplication.packageChecker = packageChecker;
    }

    /**
     * The pingator field receives a Pinger.
     */
    public static void injectPingator(MainApplication mainApplication, Pinger pinger) {
        mainApplication.pingator = pinger;
    }

    /**
     * The user field holds the UserProfileStore itself.
     */
    public static void injectUser(MainApplication mainApplication, UserProfileStore userProfileStore) {
        mainApplication.user = userProfileStore;
    }

    /**
     * The workersFactory field receives an AppWorkerFactory.
     */
    public static void injectWorkersFactory(MainApplication mainApplication, AppWorkerFactory appWorkerFactory) {
        mainApplication.workersFactory = appWorkerFactory;
    }
}
