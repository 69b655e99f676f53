/*
 * Static field-injection helpers for BidNotifier; each method assigns one dependency to one field
 * of the notifier. They cover the application object, sound feedback, city and stored-data
 * managers, a Gson instance, a currency formatter, notification display and the active user
 * profile. The calls are independent of each other and do no null checks.
 */
package app.tender.states;

import app.notification.NotificationDisplayer;
import app.util2.DefaultCurrencyFormatter;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.google.gson.Gson;

import feedback.vibration.SoundVibrator;

import dagger.MembersInjector;

public abstract class MainAppMembersInjector implements MembersInjector<BidNotifier> {
  public static void injectApplication(BidNotifier instance, MainApplication application) {
    instance.app = application;
  }

  /**
   * Whatever the method name suggests, this stores the sound and vibration player in audioPlayer.
   */
  public static void injectAnalyticsHelper(BidNotifier instance, SoundVibrator analyticsHelper) {
    instance.audioPlayer = analyticsHelper;
  }

  public static void injectClientWelleVia(BidNotifier instance,
      ClientWelleVia clientWelleVia) {
    instance.welleVia = clientWelleVia;
  }

  public static void injectClientCityManager(BidNotifier instance,
      ClientCityManager clientCityManager) {
    instance.clientCityManager = clientCityManager;
  }

  public static void injectGson(BidNotifier instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The DefaultCurrencyFormatter goes into the field that BidNotifier names priceGenerator.
   */
  public static void injectNetworkHelper(BidNotifier instance,
      DefaultCurrencyFormatter networkHelper) {
    instance.priceGenerator = networkHelper;
  }

  public static void injectEventBus(BidNotifier instance,
      NotificationDisplayer pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectRideData(BidNotifier instance, UserProfileStore activeUser) {
    instance.user = activeUser;
  }
}
