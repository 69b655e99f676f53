/*
 * Builds the small dependency graph for the theme mode screen and injects it into
 * ThemeModeFragment. create checks the AppComponent, and the constructor wires the providers once.
 * The app configuration feeds a theme repository, which joins the router and the shared view model
 * provider instance in the factory injected into the fragment. Nothing here is wrapped in
 * DoubleCheck, so the component itself caches no instances.
 */
package app.thememode.di;

import app.di2.AppComponent;
import themedata.ThemeRepositoryFactory;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.feature.theme_mode.ui.ThemeModeFragment;
import com.github.terrakok.cicerone.Router;

import theme.ThemeModeDependenciesProvider;
import theme.ThemeModeFragmentInjector;
import theme.ThemeModeViewModelProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ThemeModeComponent {
  public static ThemeModeGraph.Factory builder() {
    return new ComponentBuilder();
  }

  private static final class ComponentBuilder implements ThemeModeGraph.Factory {
    @Override
    public ThemeModeGraph create(AppComponent component) {
      Preconditions.checkNotNull(component);
      return new ThemeModeComponentImpl(component);
    }
  }

  private static final class ThemeModeComponentImpl implements ThemeModeGraph {
    private final ThemeModeComponentImpl self = this;

    private Provider appConfigProvider;

    private Provider themeRepository;

    private Provider routerProvider;

    private Provider presenterFactory;

    /**
     * No AppComponent field is kept; the providers below each hold their own reference.
     */
    private ThemeModeComponentImpl(AppComponent component) {
      initialize(component);
    }

    /**
     * appConfigProvider must be set before ThemeRepositoryFactory.create receives it, and both the
     * repository and the router before the dependencies provider is built.
     */
    private void initialize(AppComponent appComponent) {
      this.appConfigProvider = new AppConfigProvider(appComponent);
      this.themeRepository = ThemeRepositoryFactory.create(appConfigProvider);
      this.routerProvider = new RouterProvider(appComponent);
      this.presenterFactory = ThemeModeDependenciesProvider.create(themeRepository, routerProvider, ThemeModeViewModelProvider.getInstance());
    }

    private ThemeModeFragment injectFragment(ThemeModeFragment instance) {
      // Passes the provider object itself, not a value from it, so the fragment decides when to
      // call get().
      ThemeModeFragmentInjector.injectViewModelProvider(instance, presenterFactory);
      return instance;
    }

    @Override
    public void inject(ThemeModeFragment fragment) {
      this.injectFragment(fragment);
    }

    private static final class AppConfigProvider implements Provider {
      private final AppComponent appComponent;

      AppConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        // A null configuration throws NullPointerException on each get().
        return Preconditions.checkNotNullFromComponent(appComponent.getConfiguration());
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
  }
}
