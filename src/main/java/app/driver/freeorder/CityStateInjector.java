/*
 * Static setters that fill the fields of a BufferBidManager directly. They cover the application,
 * location, app structure, scope, sound, tender manager, preference store, order repository,
 * tender, request executor, currency formatting, notifications and user profile. Each setter
 * touches one field and ignores the others, so they can be called in any order. A repeated call
 * overwrites the earlier value, and a null argument is written without any check.
 */
package app.driver.freeorder;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import app.coroutines.AppScope;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.DriverOrderRepository;
import app.geo.LocationController;
import app.notification.NotificationDisplayer;
import app.prefs.PreferenceCleaner;
import app.util2.DefaultCurrencyFormatter;
import feedback.vibration.SoundVibrator;

import dagger.MembersInjector;

/**
 * Method names do not track the fields they set, so go by parameter type. injectCache sets
 * applicationScope, injectPreferences sets audioPlayer and injectLocator sets dataStore.
 * injectSession sets driverOrderRepository, injectSettings sets priceGenerator, injectFeatureFlags
 * sets pushNotificationManager and injectLogger sets user.
 */
public abstract class CityStateInjector implements MembersInjector {
  public static void injectApplication(BufferBidManager bufferBidManager, MainApplication app) {
    bufferBidManager.app = app;
  }

  public static void injectNavigator(BufferBidManager bufferBidManager, LocationController appLocationManager) {
    bufferBidManager.appLocationManager = appLocationManager;
  }
  public static void injectStorage(BufferBidManager bufferBidManager, AppStructureManager appStructure) {
    bufferBidManager.appStructure = appStructure;
  }

  public static void injectCache(BufferBidManager bufferBidManager, AppScope applicationScope) {
    bufferBidManager.applicationScope = applicationScope;
  }

  public static void injectPreferences(BufferBidManager bufferBidManager, SoundVibrator audioPlayer) {
    bufferBidManager.audioPlayer = audioPlayer;
  }

  public static void injectManager(BufferBidManager bufferBidManager, DriverTenderManager cityManager) {
    bufferBidManager.cityManager = cityManager;
  }

  public static void injectLocator(BufferBidManager bufferBidManager, PreferenceCleaner dataStore) {
    bufferBidManager.dataStore = dataStore;
  }

  public static void injectSession(BufferBidManager bufferBidManager, DriverOrderRepository driverOrderRepository) {
    bufferBidManager.driverOrderRepository = driverOrderRepository;
  }

  /**
   * The LorvoVioTender goes into masterTender here, while the other notifiers in this package keep
   * theirs in a field named tender.
   */
  public static void injectTender(BufferBidManager bufferBidManager, LorvoVioTender masterTender) {
    bufferBidManager.masterTender = masterTender;
  }

  public static void injectTracker(BufferBidManager bufferBidManager, RequestExecutor networkCallExecutor) {
    bufferBidManager.networkCallExecutor = networkCallExecutor;
  }
  public static void injectSettings(BufferBidManager bufferBidManager, DefaultCurrencyFormatter priceGenerator) {
    bufferBidManager.priceGenerator = priceGenerator;
  }

  public static void injectFeatureFlags(BufferBidManager bufferBidManager, NotificationDisplayer pushNotificationManager) {
    bufferBidManager.pushNotificationManager = pushNotificationManager;
  }

  public static void injectLogger(BufferBidManager bufferBidManager,
                                  UserProfileStore user) {
    bufferBidManager.user = user;
  }
}
