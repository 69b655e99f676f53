/*
 * Static setters that give a TenderEventHandler its application, its SoundVibrator, its
 * DriverTenderManager, its LorvoVioTender and its NotificationDisplayer through direct field
 * writes. They are mutually independent and perform no null checks; a later call replaces an
 * earlier value.
 */
package app.driver.freeorder;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import app.notification.NotificationDisplayer;
import feedback.vibration.SoundVibrator;

import dagger.MembersInjector;

public abstract class TripStateInjector implements MembersInjector {
  public static void injectApplication(TenderEventHandler tenderEventHandler, MainApplication app) {
    tenderEventHandler.app = app;
  }

  /**
   * Go by type, not name: injectSettings fills audioPlayer, and injectCache further down fills
   * pushNotificationManager.
   */
  public static void injectSettings(TenderEventHandler tenderEventHandler,
                                    SoundVibrator audioPlayer) {
    tenderEventHandler.audioPlayer = audioPlayer;
  }
  public static void injectManager(TenderEventHandler tenderEventHandler,
                                   DriverTenderManager cityManager) {
    tenderEventHandler.cityManager = cityManager;
  }

  public static void injectTender(TenderEventHandler tenderEventHandler,
                                  LorvoVioTender masterTender) {
    tenderEventHandler.masterTender = masterTender;
  }

  public static void injectCache(TenderEventHandler tenderEventHandler,
                                 NotificationDisplayer pushNotificationManager) {
    tenderEventHandler.pushNotificationManager = pushNotificationManager;
  }
}
