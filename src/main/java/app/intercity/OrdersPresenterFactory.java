/*
 * Dagger factory that assembles the intercity orders presenter from thirteen dependencies. Each
 * get() call reads all thirteen providers and casts their raw results to the types
 * provideOrdersPresenter expects. That method forwards them, in the same order, to
 * module.createOrdersPresenter and rejects a null result. Nothing is cached, so every call yields
 * whatever the module builds for that set of inputs.
 */
package app.intercity;

import javax.inject.Provider;

import app.driverorder.convert.OrderRepository;
import app.driverorder.convert.UserNotifier;
import app.analytics.events.AnalyticsManager;
import app.coroutines.CoroutineContextProvider;
import app.coroutines.RequestExecutor;
import feedback.vibration.SoundVibrator;
import app.ride.api.PhoneCaller;
import app.ride.api.ResourceProvider;
import app.stream.StreamController;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.OrdersContract;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrdersPresenterFactory implements Factory {
   /**
    * Module instance that actually constructs the presenter; it is passed through unchanged rather
    * than obtained from a provider.
    */
   private final IntercityModule module;
   private final Provider userProvider;
   private final Provider configurationProvider;
   private final Provider sectorProvider;
   private final Provider paymentProvider;
   private final Provider tariffProvider;
   private final Provider promoProvider;
   private final Provider orderStatusProvider;
   private final Provider cityProvider;
   private final Provider mapProvider;
   private final Provider geoProvider;
   private final Provider analyticsProvider;
   private final Provider resourceProvider;
   /**
    * The Android Context is the last argument in the constructor, in create, in
    * provideOrdersPresenter and in the module call.
    */
   private final Provider contextProvider;

   /**
    * Stores providers by position; create and get() rely on this exact order, so adding a
    * dependency means changing the constructor, create, get() and the module call together.
    */
   public OrdersPresenterFactory(IntercityModule module, Provider userProvider, Provider configurationProvider, Provider sectorProvider, Provider paymentProvider, Provider tariffProvider, Provider promoProvider, Provider orderStatusProvider, Provider cityProvider, Provider mapProvider, Provider geoProvider, Provider analyticsProvider, Provider resourceProvider, Provider contextProvider) {
      this.module = module;
      this.userProvider = userProvider;
      this.configurationProvider = configurationProvider;
      this.sectorProvider = sectorProvider;
      this.paymentProvider = paymentProvider;
      this.tariffProvider = tariffProvider;
      this.promoProvider = promoProvider;
      this.orderStatusProvider = orderStatusProvider;
      this.cityProvider = cityProvider;
      this.mapProvider = mapProvider;
      this.geoProvider = geoProvider;
      this.analyticsProvider = analyticsProvider;
      this.resourceProvider = resourceProvider;
      this.contextProvider = contextProvider;
   }

   /**
    * Static counterpart of the constructor, taking the same fourteen arguments in the same order.
    */
   public static OrdersPresenterFactory create(
      IntercityModule module,
      Provider userProvider,
      Provider configurationProvider,
      Provider sectorProvider,
      Provider paymentProvider,
      Provider tariffProvider,
      Provider promoProvider,
      Provider orderStatusProvider,
      Provider cityProvider,
      Provider mapProvider,
      Provider geoProvider,
      Provider analyticsProvider,
      Provider resourceProvider,
      Provider contextProvider
   ) {
      return new OrdersPresenterFactory(module, userProvider, configurationProvider, sectorProvider, paymentProvider, tariffProvider, promoProvider, orderStatusProvider, cityProvider, mapProvider, geoProvider, analyticsProvider, resourceProvider, contextProvider);
   }

   /**
    * Parameter order here mirrors createOrdersPresenter; checkNotNullFromProvides throws
    * NullPointerException if the module returns null.
    */
   public static OrdersContract.OrdersPresenter provideOrdersPresenter(IntercityModule module, UserProfileStore userProfileStore, AppConfiguration configuration, IntercityPage page, AnalyticsManager analyticsManager, SoundVibrator soundVibrator, StreamController streamController, OrderRepository orderRepository, UserNotifier userNotifier, CoroutineContextProvider coroutineContextProvider, RequestExecutor requestExecutor, PhoneCaller phoneCaller, ResourceProvider resources, Context context) {
      return (OrdersContract.OrdersPresenter) Preconditions.checkNotNullFromProvides(module.createOrdersPresenter(userProfileStore, configuration, page, analyticsManager, soundVibrator, streamController, orderRepository, userNotifier, coroutineContextProvider, requestExecutor, phoneCaller, resources, context));
   }

   @Override
   public OrdersContract.OrdersPresenter get() {
      // Field names do not match the types they supply: paymentProvider gives AnalyticsManager,
      // tariffProvider SoundVibrator, promoProvider StreamController, orderStatusProvider
      // OrderRepository, cityProvider UserNotifier, mapProvider CoroutineContextProvider,
      // geoProvider RequestExecutor, and analyticsProvider PhoneCaller. Because the providers are
      // raw, a mismatched binding shows up only at run time, as a ClassCastException on the
      // matching cast.
      return provideOrdersPresenter(
         this.module,
         (UserProfileStore)this.userProvider.get(),
         (AppConfiguration)this.configurationProvider.get(),
         (IntercityPage)this.sectorProvider.get(),
         (AnalyticsManager)this.paymentProvider.get(),
         (SoundVibrator)this.tariffProvider.get(),
         (StreamController)this.promoProvider.get(),
         (OrderRepository)this.orderStatusProvider.get(),
         (UserNotifier)this.cityProvider.get(),
         (CoroutineContextProvider)this.mapProvider.get(),
         (RequestExecutor)this.geoProvider.get(),
         (PhoneCaller)this.analyticsProvider.get(),
         (ResourceProvider)this.resourceProvider.get(),
         (Context)this.contextProvider.get()
      );
   }
}
