/*
 * Static field-injection helpers for TenderHandler: each method writes one dependency into one
 * handler field. Together they cover analytics, the application object, sound and vibration
 * feedback, city and stored-data managers, courier analytics, feature toggles and notification
 * display. The methods are independent, so the order of calls does not matter, and none checks for
 * null.
 */
package app.tender.states;

import app.analytics.events.AnalyticsManager;
import app.notification.NotificationDisplayer;

import analytics.courier.CourierClientDeliveryAnalytics;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;

import feedback.vibration.SoundVibrator;

import dagger.MembersInjector;

import features.FeatureToggler;

public abstract class ActivityMembersInjector implements MembersInjector<TenderHandler> {
  public static void injectFragmentState(TenderHandler instance, AnalyticsManager fragmentState) {
    instance.analytics = fragmentState;
  }

  public static void injectApplication(TenderHandler instance, MainApplication application) {
    instance.app = application;
  }

  /**
   * Despite the injectAnalyticsHelper name, this sets the sound and vibration player in
   * audioPlayer, not an analytics field.
   */
  public static void injectAnalyticsHelper(TenderHandler instance, SoundVibrator analyticsHelper) {
    instance.audioPlayer = analyticsHelper;
  }

  public static void injectClientCityManager(TenderHandler instance,
      ClientCityManager clientCityManager) {
    instance.cityManager = clientCityManager;
  }

  public static void injectClientWelleVia(TenderHandler instance,
      ClientWelleVia clientWelleVia) {
    instance.welleVia = clientWelleVia;
  }

  public static void injectNetworkState(TenderHandler instance,
      CourierClientDeliveryAnalytics networkState) {
    instance.courierAnalytics = networkState;
  }

  /**
   * Puts the FeatureToggler into tenderStore, so the handler reads feature toggles through that
   * field name.
   */
  public static void injectSessionState(TenderHandler instance, FeatureToggler sessionState) {
    instance.tenderStore = sessionState;
  }

  public static void injectEventBus(TenderHandler instance,
      NotificationDisplayer pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}
