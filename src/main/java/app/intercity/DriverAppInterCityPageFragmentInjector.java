/*
 * Static member-injection helpers that each write one dependency straight into a public field of
 * DriverAppInterCityPageFragment, with no null check, so a null argument leaves that field null.
 * Method names do not always match the field they fill, so go by the parameter type:
 * injectAnalytics sets featureToggler, injectRouter sets navigatorHolder, injectNavigator sets
 * router, and injectStateStore sets currencyFormatter.
 */
package app.intercity;

import features.FeatureToggler;
import app.util2.DefaultCurrencyFormatter;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.ui.driver.main.appintercity.DriverAppInterCityPageFragment;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class DriverAppInterCityPageFragmentInjector implements MembersInjector {
   public static void injectDataSource(DriverAppInterCityPageFragment fragment, AppStructureManager appStructureManager) {
      fragment.appStructureManager = appStructureManager;
   }

   public static void injectErrorHandler(DriverAppInterCityPageFragment fragment, DrawerController errorHandler) {
      fragment.errorHandler = errorHandler;
   }

   public static void injectAnalytics(DriverAppInterCityPageFragment fragment, FeatureToggler featureToggler) {
      fragment.featureToggler = featureToggler;
   }

   public static void injectGson(DriverAppInterCityPageFragment fragment, Gson gson) {
      fragment.gson = gson;
   }

   /**
    * Takes the same DrawerController type as injectErrorHandler, but fills the separate dispatcher
    * field, so the two can receive different instances.
    */
   public static void injectDispatcher(DriverAppInterCityPageFragment fragment, DrawerController dispatcher) {
      fragment.dispatcher = dispatcher;
   }

   public static void injectRouter(DriverAppInterCityPageFragment fragment, NavigatorHolder navigatorHolder) {
      fragment.navigatorHolder = navigatorHolder;
   }

   public static void injectStateStore(DriverAppInterCityPageFragment fragment, DefaultCurrencyFormatter currencyFormatter) {
      fragment.currencyFormatter = currencyFormatter;
   }

   public static void injectNavigator(DriverAppInterCityPageFragment fragment, Router router) {
      fragment.router = router;
   }

   public static void injectUserProfile(DriverAppInterCityPageFragment fragment, UserProfileStore userProfileStore) {
      fragment.userProfileStore = userProfileStore;
   }
}
