/*
 * Assembles the dependency graph for the order form screen from an AppComponent and a
 * FormDependencies parent. A static method hands out a component factory, which null-checks both
 * inputs and builds one component with its own OverlayManagerFactory. The component wires small
 * Provider classes into the ride factories and then into OrderScreenFactory, and each of those
 * classes forwards to one getter on the app component or the parent. The providers cache nothing,
 * so each get() asks the source again and null-checks the result. inject then fills a
 * FormFragment's members, building a new OverlayRegistry on every call.
 */
package app.orderform.di;

import app.analytics.events.AnalyticsManager;
import notifier.MessageNotifier;
import app.di.order.FormFragmentMembersInjector;
import app.di.order.OrderScreenFactory;
import app.di2.AppComponent;
import features.FeatureToggler;
import app.order.mapping.RideDataFactory;
import app.order.mapping.RideHelperFactory;
import app.order.mapping.RideMapperFactory;
import app.order.mapping.RideScreenFactory;
import app.result.ResultBus;
import app.store.Store;
import ui.overlay.OverlayRegistry;
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment;
import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.github.terrakok.cicerone.Router;
import driver.tracking.FormInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

public abstract class OrderFormComponent {
  /**
   * Returns a new factory on each call; the factory holds no state of its own.
   */
  public static OrderFormComponent2.Factory createComponentFactory() {
      return new OrderFormComponent.ComponentFactoryImpl();
  }

  /**
   * Stateless; all per-component state is created inside create.
   */
  private static final class ComponentFactoryImpl implements OrderFormComponent2.Factory {
      @Override
      public OrderFormComponent2 create(final AppComponent appComponent, final FormDependencies parent) {
          // Both checks throw NullPointerException before anything is wired, so a null input fails
          // here and not at a later get() call.
          Preconditions.checkNotNull(appComponent);
          Preconditions.checkNotNull(parent);
          // Each created component gets its own new OverlayManagerFactory, which createFormMap
          // later hands to MapModule.
          return new OrderFormComponent.OrderFormComponentImpl(new OverlayManagerFactory(), appComponent, parent);
      }
  }

  /**
   * Keeps the two sources and the module for its whole life; the provider fields are assigned only
   * in initialize.
   */
  private static final class OrderFormComponentImpl implements OrderFormComponent2 {
      private final OrderFormComponent.OrderFormComponentImpl component;
      private final FormDependencies parent;
      private final OverlayManagerFactory module;
      private final AppComponent appComponent;
      /**
       * Passed to the fragment as a Provider, so nothing is requested from it until the fragment
       * calls get().
       */
      private Provider formPresenter;
      private Provider dataSource;
      private Provider authProvider;
      private Provider navigationProvider;
      private Provider profileProvider;
      private Provider routerProvider;
      private Provider rideProvider;
      private Provider baseProvider;
      private Provider priceProvider;
      private Provider resourceProvider;
      private Provider uiProvider;
      private Provider configProvider;
      private Provider mapper;
      private Provider reducer;
      private Provider locationProvider;
      private Provider presenterProvider;

      /**
       * Fields are stored before initialize runs; initialize reads its parameters, which hold the
       * same references.
       */
      private OrderFormComponentImpl(final OverlayManagerFactory module, final AppComponent appComponent, final FormDependencies parent) {
          this.component = this;
          this.parent = parent;
          this.appComponent = appComponent;
          this.module = module;
          this.initialize(module, appComponent, parent);
      }

      /**
       * Order matters here: each factory call captures the field values at that moment, so
       * uiProvider, rideProvider and locationProvider must be assigned before any line that passes
       * them, or that factory would receive null.
       */
      private void initialize(final OverlayManagerFactory module, final AppComponent appComponent, final FormDependencies parent) {
          this.authProvider = new OrderFormComponent.OrderFormComponentImpl.SessionProvider(appComponent);
          this.navigationProvider = new OrderFormComponent.OrderFormComponentImpl.NavigationProvider(parent);
          this.profileProvider = new OrderFormComponent.OrderFormComponentImpl.ProfileProvider(appComponent);
          this.routerProvider = new OrderFormComponent.OrderFormComponentImpl.RouterProvider(parent);
          this.rideProvider = new OrderFormComponent.OrderFormComponentImpl.RideProvider(appComponent);
          this.baseProvider = new OrderFormComponent.OrderFormComponentImpl.BaseProvider(appComponent);
          this.priceProvider = new OrderFormComponent.OrderFormComponentImpl.PriceProvider(appComponent);
          this.resourceProvider = new OrderFormComponent.OrderFormComponentImpl.ResourceProvider(parent);
          this.uiProvider = new OrderFormComponent.OrderFormComponentImpl.DialogProvider(appComponent);
          this.configProvider = new OrderFormComponent.OrderFormComponentImpl.ConfigProvider(appComponent);
          // The helper, mapper and data factories depend only on uiProvider, which forwards to
          // getSocketClient.
          this.mapper = RideHelperFactory.create(this.uiProvider);
          this.reducer = RideMapperFactory.create(this.uiProvider);
          // Assigned after the two helper factories because only presenterProvider, on the next
          // line, consumes it.
          this.locationProvider = new OrderFormComponent.OrderFormComponentImpl.LocationProvider(appComponent);
          this.presenterProvider = RideScreenFactory.create(this.uiProvider, this.rideProvider, this.locationProvider);
          this.dataSource = RideDataFactory.create(this.uiProvider);
          // All arguments are Provider, so a swapped argument still compiles. The order must
          // match the parameter order of OrderScreenFactory.create.
          this.formPresenter = OrderScreenFactory.create(this.authProvider, this.navigationProvider, this.profileProvider, this.routerProvider, this.rideProvider, this.baseProvider, this.priceProvider, this.resourceProvider, this.uiProvider, this.configProvider, this.mapper, this.reducer, this.presenterProvider, this.dataSource);
      }

      /**
       * Sets four members in turn. The socket client and cache store are fetched and null-checked
       * at once, so a null from either throws NullPointerException during inject, while the
       * presenter arrives as an unresolved Provider.
       */
      private FormFragment injectFormFragment(final FormFragment instance) {
          FormFragmentMembersInjector.injectFormRepository(instance, (app.ride.api.ResourceProvider)Preconditions.checkNotNull(this.appComponent.getSocketClient()));
          FormFragmentMembersInjector.injectFormHelper(instance, this.createFormMap());
          FormFragmentMembersInjector.injectFormStore(instance, (AnalyticsManager)Preconditions.checkNotNull(this.appComponent.getCacheStore()));
          FormFragmentMembersInjector.injectFormProvider(instance, this.formPresenter);
          return instance;
      }

      /**
       * Pairs this component's module with the app component's provider map; a null map throws
       * before the factory runs, and a null registry throws inside provideMap.
       */
      private OverlayRegistry createFormMap() {
          return MapModule.provideMap(this.module, (Map)Preconditions.checkNotNull(this.appComponent.getProviderMap()));
      }

      /**
       * Reads the same parent getter as NavigationProvider, null-checked on every call.
       */
      @Override
      public Store getHighrateOptionsRepository() {
          return (Store)Preconditions.checkNotNull(this.parent.getCoreNavigation());
      }

      /**
       * Same source as RideProvider, appComponent.getUserStore, checked on every call.
       */
      @Override
      public CurrencyFormatter getRideRepository() {
          return (CurrencyFormatter)Preconditions.checkNotNull(this.appComponent.getUserStore());
      }

      /**
       * Same source as ResourceProvider, the parent's getOverlayProvider.
       */
      @Override
      public FormInteractor getResources() {
          return (FormInteractor)Preconditions.checkNotNull(this.parent.getOverlayProvider());
      }

      /**
       * The returned fragment is dropped; members are set on the passed instance in place.
       */
      @Override
      public void inject(final FormFragment fragment) {
          this.injectFormFragment(fragment);
      }

      /**
       * Each nested provider keeps only its source and forwards get() to one getter without
       * caching, so a null from the source shows up as NullPointerException at get() time, not
       * when the component is built.
       */
      private static final class SessionProvider implements Provider {
          private final AppComponent appComponent;

          SessionProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public ResultBus get() {
              return (ResultBus)Preconditions.checkNotNull(this.appComponent.getSessionStore());
          }
      }

      /**
       * Shares its source with getHighrateOptionsRepository.
       */
      private static final class NavigationProvider implements Provider {
          private final FormDependencies parent;

          NavigationProvider(final FormDependencies parent) {
              this.parent = parent;
          }

          @Override
          public Store get() {
              return (Store)Preconditions.checkNotNull(this.parent.getCoreNavigation());
          }
      }

      /**
       * This provider and the session, router, drawer, price and config providers are each
       * consumed only by OrderScreenFactory.create.
       */
      private static final class ProfileProvider implements Provider {
          private final AppComponent appComponent;

          ProfileProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public UserProfileStore get() {
              return (UserProfileStore)Preconditions.checkNotNull(this.appComponent.getUser());
          }
      }

      private static final class RouterProvider implements Provider {
          private final FormDependencies parent;

          RouterProvider(final FormDependencies parent) {
              this.parent = parent;
          }

          @Override
          public Router get() {
              return (Router)Preconditions.checkNotNull(this.parent.getRouter());
          }
      }

      /**
       * Shares its source with getRideRepository; it also feeds RideScreenFactory.
       */
      private static final class RideProvider implements Provider {
          private final AppComponent appComponent;

          RideProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public CurrencyFormatter get() {
              return (CurrencyFormatter)Preconditions.checkNotNull(this.appComponent.getUserStore());
          }
      }

      private static final class BaseProvider implements Provider {
          private final AppComponent appComponent;

          BaseProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public DrawerController get() {
              return (DrawerController)Preconditions.checkNotNull(this.appComponent.getNavigationDrawerController());
          }
      }

      private static final class PriceProvider implements Provider {
          private final AppComponent appComponent;

          PriceProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public MessageNotifier get() {
              return (MessageNotifier)Preconditions.checkNotNull(this.appComponent.getConfigStore());
          }
      }

      /**
       * Shares its source with getResources.
       */
      private static final class ResourceProvider implements Provider {
          private final FormDependencies parent;

          ResourceProvider(final FormDependencies parent) {
              this.parent = parent;
          }

          @Override
          public FormInteractor get() {
              return (FormInteractor)Preconditions.checkNotNull(this.parent.getOverlayProvider());
          }
      }

      /**
       * Feeds the helper, mapper, data, screen and order screen factories, and reads the same
       * getter that injectFormFragment uses for the form repository.
       */
      private static final class DialogProvider implements Provider {
          private final AppComponent appComponent;

          DialogProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public app.ride.api.ResourceProvider get() {
              return (app.ride.api.ResourceProvider)Preconditions.checkNotNull(this.appComponent.getSocketClient());
          }
      }

      private static final class ConfigProvider implements Provider {
          private final AppComponent appComponent;

          ConfigProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public AppConfiguration get() {
              return (AppConfiguration)Preconditions.checkNotNull(this.appComponent.getConfiguration());
          }
      }

      /**
       * Consumed only by RideScreenFactory.create.
       */
      private static final class LocationProvider implements Provider {
          private final AppComponent appComponent;

          LocationProvider(final AppComponent appComponent) {
              this.appComponent = appComponent;
          }

          @Override
          public FeatureToggler get() {
              return (FeatureToggler)Preconditions.checkNotNull(this.appComponent.getLocationProvider());
          }
      }
  }
}
