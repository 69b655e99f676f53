/*
 * Static setters that give an OrderModificationNotifier its collaborators by writing its fields
 * directly, so each target field must be visible within this package. The setters do not depend on
 * each other and can run in any order. Each call replaces the field's previous value, and no
 * argument is checked, so a null is stored as is.
 */
package app.driver.freeorder;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import app.notification.NotificationDisplayer;
import app.util2.DefaultCurrencyFormatter;
import feedback.vibration.SoundVibrator;

import dagger.MembersInjector;

public abstract class AppConfigInjector implements MembersInjector {
  public static void injectApplication(OrderModificationNotifier orderModificationNotifier, MainApplication app) {
    orderModificationNotifier.app = app;
  }

  public static void injectCache(OrderModificationNotifier orderModificationNotifier, SoundVibrator audioPlayer) {
    orderModificationNotifier.audioPlayer = audioPlayer;
  }
  /**
   * The injectX names do not say which field is set; when wiring, match by parameter type. For
   * example, injectCache fills audioPlayer and injectSettings fills pushNotificationManager.
   */
  public static void injectTender(OrderModificationNotifier orderModificationNotifier,
                                  DefaultCurrencyFormatter priceGenerator) {
    orderModificationNotifier.priceGenerator = priceGenerator;
  }

  public static void injectSettings(OrderModificationNotifier orderModificationNotifier,
                                    NotificationDisplayer pushNotificationManager) {
    orderModificationNotifier.pushNotificationManager = pushNotificationManager;
  }

  /**
   * Takes the LorvoVioTender and stores it as tender.
   */
  public static void injectLocator(OrderModificationNotifier orderModificationNotifier,
                                   LorvoVioTender tender) {
    orderModificationNotifier.tender = tender;
  }
}
