/*
 * Builds the dependency graph for the navigator settings screen on top of an AppComponent and
 * injects the settings fragment. factory() hands out a FactoryImpl, whose create call null-checks
 * the app component and builds one NavigatorSettingsInjectorImpl; that class wires every provider
 * once, in initialize. The four nested adapters each forward get() to one AppComponent getter.
 * They feed the settings-source factory and the router into PresenterFactoryProvider, which backs
 * the view-model factory provider. No provider here is wrapped in DoubleCheck, so this code itself
 * caches nothing between injections.
 */
package app.navigator.settings;

import app.di2.AppComponent;
import app.navigator.data.NavigatorSettingsSourceModule_ProvideNavigatorSettingsSourceFactory;
import app.navigator.presenter.PresenterFactoryProvider;
import app.prefs.PreferenceCleaner;
import app.util.DeviceInfo;

import android.content.Context;

import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsFragment;
import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsFragmentInjector;
import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsViewModel;
import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsPresenterFactory;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class NavigatorSettingsComponent {
  /**
   * Each call returns a new, stateless FactoryImpl; a separate graph is built per create call, not
   * per factory.
   */
  public static NavigatorSettingsInjector.Factory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements NavigatorSettingsInjector.Factory {
    @Override
    public NavigatorSettingsInjector create(AppComponent appComponent) {
      // Fails fast with NullPointerException on a null app component, before any adapter captures
      // it.
      Preconditions.checkNotNull(appComponent);
      return new NavigatorSettingsInjectorImpl(appComponent);
    }
  }

  private static final class NavigatorSettingsInjectorImpl implements NavigatorSettingsInjector {
    private final NavigatorSettingsInjectorImpl navigatorSettingsInjectorImpl = this;

    private Provider<PreferenceCleaner> preferenceCleanerProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<Context> contextProvider;

    /**
     * Raw-typed, and passing it to PresenterFactoryProvider.create is why initialize suppresses
     * unchecked warnings.
     */
    private Provider navigatorSettingsSourceProvider;

    private Provider<Router> routerProvider;

    /**
     * Held as a plain PresenterFactoryProvider rather than behind a Provider; its only use is as
     * the input to factoryProvider.
     */
    private PresenterFactoryProvider presenterFactoryProvider;

    private Provider<NavigatorSettingsViewModel.Factory> factoryProvider;

    /**
     * Every provider field is assigned here, so the injector is fully wired before create returns
     * it.
     */
    private NavigatorSettingsInjectorImpl(AppComponent appComponent) {

      initialize(appComponent);

    }

    /**
     * Order matters: each provider is built only after the providers it takes as arguments. The
     * settings source needs the cleaner, device-info and context adapters, and the presenter
     * factory needs that source plus the router. Factories capture the references they are given,
     * so moving a line up would pass null into them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponent) {
      this.preferenceCleanerProvider = new PreferenceCleanerProvider(appComponent);
      this.deviceInfoProvider = new DeviceInfoProvider(appComponent);
      this.contextProvider = new ContextProvider(appComponent);
      this.navigatorSettingsSourceProvider = NavigatorSettingsSourceModule_ProvideNavigatorSettingsSourceFactory.create(preferenceCleanerProvider, deviceInfoProvider, contextProvider);
      this.routerProvider = new RouterProvider(appComponent);
      this.presenterFactoryProvider = PresenterFactoryProvider.create(navigatorSettingsSourceProvider, routerProvider);
      this.factoryProvider = NavigatorSettingsPresenterFactory.provider(presenterFactoryProvider);
    }

    /**
     * Calls factoryProvider.get() once per injection and puts the resulting view-model factory
     * into the fragment's presenter slot; it returns the same instance it received.
     */
    private NavigatorSettingsFragment injectNavigatorSettingsFragment(
        NavigatorSettingsFragment instance) {
      NavigatorSettingsFragmentInjector.injectPresenter(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Entry point used by the fragment; it delegates and discards the returned instance.
     */
    @Override
    public void inject(NavigatorSettingsFragment target) {
      injectNavigatorSettingsFragment(target);
    }

    /**
     * Looks up the PreferenceCleaner lazily, through appComponent.getLogger(), on every get(); a
     * null result throws NullPointerException.
     */
    private static final class PreferenceCleanerProvider implements Provider<PreferenceCleaner> {
      private final AppComponent appComponent;

      PreferenceCleanerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PreferenceCleaner get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
      }
    }

    /**
     * Supplies DeviceInfo by calling appComponent.getLocationSource() on each get(), null-checked
     * the same way.
     */
    private static final class DeviceInfoProvider implements Provider<DeviceInfo> {
      private final AppComponent appComponent;

      DeviceInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfo get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationSource());
      }
    }

    /**
     * Supplies the Context from appComponent.getContext() on each get(), null-checked.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Supplies the Router from appComponent.getRouter2() on each get(), null-checked.
     */
    private static final class RouterProvider implements Provider<Router> {
      private final AppComponent appComponent;

      RouterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Router get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRouter2());
      }
    }
  }
}
