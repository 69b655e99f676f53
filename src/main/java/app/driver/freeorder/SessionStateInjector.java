/*
 * Static setters that hand a FreeOrderNotifier everything it reads: analytics, the current
 * activity, distance and price formatting, feature toggles, Gson, location and the user profile.
 * Each method writes exactly one field, so the call order is irrelevant. Repeated calls keep only
 * the last value, and nulls pass straight through.
 */
package app.driver.freeorder;

import com.google.gson.Gson;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import app.analytics.events.AnalyticsManager;
import app.geo.LocationController;
import app.ride.ui.CurrentActivityProvider;
import app.util2.DefaultCurrencyFormatter;
import app.util2.DistanceFormatterImpl;

import features.FeatureToggler;

import dagger.MembersInjector;

/**
 * The names follow no field. injectProfile sets analyticsManager, injectRepository sets
 * currentActivityProvider, injectSession sets distanceConverter, injectLogger sets featureToggler,
 * injectLocator sets priceGenerator and injectCache sets user.
 */
public abstract class SessionStateInjector implements MembersInjector {
  public static void injectProfile(FreeOrderNotifier freeOrderNotifier, AnalyticsManager analyticsManager) {
    freeOrderNotifier.analyticsManager = analyticsManager;
  }

  public static void injectRepository(FreeOrderNotifier freeOrderNotifier, CurrentActivityProvider currentActivityProvider) {
    freeOrderNotifier.currentActivityProvider = currentActivityProvider;
  }

  public static void injectSession(FreeOrderNotifier freeOrderNotifier, DistanceFormatterImpl distanceConverter) {
    freeOrderNotifier.distanceConverter = distanceConverter;
  }

  public static void injectLogger(FreeOrderNotifier freeOrderNotifier,
                                  FeatureToggler featureToggler) {
    freeOrderNotifier.featureToggler = featureToggler;
  }
  public static void injectGson(FreeOrderNotifier freeOrderNotifier, Gson gson) {
    freeOrderNotifier.gson = gson;
  }
  public static void injectNavigator(FreeOrderNotifier freeOrderNotifier, LocationController locationManager) {
    freeOrderNotifier.locationManager = locationManager;
  }
  public static void injectLocator(FreeOrderNotifier freeOrderNotifier,
                                   DefaultCurrencyFormatter priceGenerator) {
    freeOrderNotifier.priceGenerator = priceGenerator;
  }
  public static void injectCache(FreeOrderNotifier freeOrderNotifier, UserProfileStore user) {
    freeOrderNotifier.user = user;
  }
}
