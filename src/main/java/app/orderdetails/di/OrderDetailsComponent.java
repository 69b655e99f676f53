/*
 * Builds the dependency graph for the passenger order details screen and injects it into
 * ClientOrderDetailsFragment. builder() returns a factory whose create checks its arguments and
 * builds the component, and the constructor wires every provider once in initialize. Most
 * providers are thin adapters that call one getter on AppComponent or DataSources on each get().
 * The repository and the use case are wrapped in DoubleCheck, so each is built once per component
 * and then reused. inject takes the user store and the presenter factory from this graph and
 * writes them into the fragment.
 */
package app.orderdetails.di;

import android.content.Context;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.RideOrderService;
import app.ride.api.DistanceFormatter;
import app.ride.ui.RelativeDateFormatter;
import call.proxy.ProxyCallService;

import com.obsazo.taxi.rides.city.passenger.orderdetails.ClientOrderDetailsFactory;
import com.obsazo.taxi.rides.city.passenger.orderdetails.ClientOrderDetailsFragment;
import com.obsazo.taxi.rides.city.passenger.orderdetails.ClientOrderDetailsInjector;
import com.obsazo.taxi.rides.city.passenger.orderdetails.OrderDetailsViewModel;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.github.terrakok.cicerone.Router;

import orderdetailsdomain.InteractorImplFactory;
import orderdetailsdomain.PresenterProviderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class OrderDetailsComponent {
  /**
   * Each call returns a new factory, and each create on it yields an independent component with
   * its own cached repository and use case.
   */
  public static ClientOrderDetailsComponent.Factory builder() {
    return new ComponentBuilderFactory();
  }

  private static final class ComponentBuilderFactory implements ClientOrderDetailsComponent.Factory {
    @Override
    public ClientOrderDetailsComponent create(
        String orderId, AppComponent component, DataSources dataSources, OrderDetailsModule module) {
      // A null component, data sources or module fails here with NullPointerException rather than
      // later inside a provider; orderId is not checked and may be null.
      Preconditions.checkNotNull(component);
      Preconditions.checkNotNull(dataSources);
      Preconditions.checkNotNull(module);
      return new OrderDetailsComponentImpl(module, component, dataSources, orderId);
    }
  }

  private static final class OrderDetailsComponentImpl implements ClientOrderDetailsComponent {
    private final OrderDetailsComponentImpl self = this;

    /**
     * Kept so injectFragment can read the user store directly instead of through a provider.
     */
    private final AppComponent appComponent;

    private Provider repositoryProvider;

    private Provider contextProvider;

    private Provider userProvider;

    private Provider settingsProvider;

    private Provider rideRepositoryProvider;

    private Provider clientProvider;

    private Provider optionsProvider;

    private Provider networkProvider;

    /**
     * Unscoped interactor factory; the shown code only hands it to UseCaseFactory, which wraps it
     * before anything else reads it.
     */
    private Provider useCase;

    private Provider useCaseProvider;

    private Provider analyticsProvider;

    private Provider routerProvider;
  
    private Provider resourceProvider;

    /**
     * Built from the cached use case and the unscoped analytics, router and resource providers.
     */
    private PresenterProviderFactory presenter;

    private Provider presenterProvider;

    private OrderDetailsComponentImpl(OrderDetailsModule module, AppComponent component, DataSources dataSources, String orderId) {
      appComponent = component;
      initialize(module, component, dataSources, orderId);
    }

    /**
     * Order matters: each factory receives the current field values, so every provider it needs
     * must already be assigned; moving the interactor or presenter step up would pass null
     * providers.
     */
    private void initialize(OrderDetailsModule orderDetailsModule, AppComponent component, DataSources dataSources, String orderId) {
      // DoubleCheck memoizes the result: the first get() calls OrderDetailsModule.getRepository(),
      // and every later get() returns that same instance, thread-safely.
      repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(orderDetailsModule));
      // These adapters cache nothing: each get() asks the AppComponent again.
      contextProvider = new ContextProvider(component);
      userProvider = new UserProvider(component);
      settingsProvider = new SettingsProvider(component);
      rideRepositoryProvider = new RideRepositoryProvider(component);
      clientProvider = new ClientProvider(component);
      // The only provider fed from DataSources rather than from the AppComponent.
      optionsProvider = new OptionsProvider(dataSources);
      networkProvider = new NetworkProvider(component);
      useCase = InteractorImplFactory.create(repositoryProvider, contextProvider, userProvider, settingsProvider, rideRepositoryProvider, clientProvider, optionsProvider, networkProvider);
      // Cached like the repository, so the interactor built from the providers above is created
      // once and shared by everything this component provides.
      useCaseProvider = DoubleCheck.provider(UseCaseFactory.create(orderDetailsModule, useCase));
      analyticsProvider = new AnalyticsProvider(component);
      routerProvider = new RouterProvider(component);
      resourceProvider = new ResourceProvider(component);
      presenter = PresenterProviderFactory.create(useCaseProvider, analyticsProvider, routerProvider, resourceProvider);
      presenterProvider = ClientOrderDetailsFactory.provide(presenter);
    }

    /**
     * Fills the fragment's two members: the user store straight from the component, with
     * NullPointerException if it returns null, and the view model provider from presenterProvider;
     * the cast throws ClassCastException if that provider yields another type.
     */
    private ClientOrderDetailsFragment injectFragment(ClientOrderDetailsFragment instance) {
      ClientOrderDetailsInjector.injectDataSource(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserStore()));
      ClientOrderDetailsInjector.injectFactory(instance, (OrderDetailsViewModel.OrderDetailsViewModelProvider) presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ClientOrderDetailsFragment fragment) {
      this.injectFragment(fragment);
    }

    /**
     * Each nested provider below forwards get() to a single getter and rejects a null result with
     * NullPointerException.
     */
    private static final class ContextProvider implements Provider {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    private static final class UserProvider implements Provider {
      private final AppComponent appComponent;

      UserProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUser());
      }
    }

    private static final class SettingsProvider implements Provider {
      private final AppComponent appComponent;

      SettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RelativeDateFormatter get() {
        // Supplies the RelativeDateFormatter dependency from getTripCache().
        return Preconditions.checkNotNullFromComponent(appComponent.getTripCache());
      }
    }

    private static final class RideRepositoryProvider implements Provider {
      private final AppComponent appComponent;

      RideRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CurrencyFormatter get() {
        // Uses the same getUserStore() source that injectFragment uses, here typed as
        // CurrencyFormatter.
        return Preconditions.checkNotNullFromComponent(appComponent.getUserStore());
      }
    }

    private static final class ClientProvider implements Provider {
      private final AppComponent appComponent;

      ClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DistanceFormatter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApiService());
      }
    }

    private static final class OptionsProvider implements Provider {
      private final DataSources dataSources;

      OptionsProvider(DataSources dataSources) {
        this.dataSources = dataSources;
      }

      @Override
      public RideOrderService get() {
        // Reads from the DataSources passed to create, not from the AppComponent.
        return Preconditions.checkNotNullFromComponent(dataSources.getLocationApi());
      }
    }

    private static final class NetworkProvider implements Provider {
      private final AppComponent appComponent;

      NetworkProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RequestExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMapService());
      }
    }

    private static final class AnalyticsProvider implements Provider {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
      }
    }

    private static final class RouterProvider implements Provider {
      private final AppComponent appComponent;

      RouterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Router get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRouter2());
      }
    }

    private static final class ResourceProvider implements Provider {
      private final AppComponent appComponent;

      ResourceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProxyCallService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProxyCallService());
      }
    }
  }
}
