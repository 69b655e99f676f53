/*
 * Dagger Factory that builds a new ThemeViewModel on each get() from three Provider handles.
 * Handles can be captured through the constructor or through create. Their order (store, router,
 * mapper) must match the ThemeViewModel constructor.
 */
package theme;

import javax.inject.Provider;

import app.theme2.ThemeModeStore;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;

public final class ThemeModeDependenciesProvider implements Factory<ThemeViewModel> {
    /**
     * The fields are declared out of order. The constructor maps provider to firstProvider,
     * provider2 to secondProvider and provider3 to thirdProvider.
     */
    private final Provider<ThemeModeStore> firstProvider;
    private final Provider<ThemeModeMapper> thirdProvider;
    private final Provider<Router> secondProvider;

    public ThemeModeDependenciesProvider(Provider<ThemeModeStore> provider, Provider<Router> provider2, Provider<ThemeModeMapper> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static ThemeModeDependenciesProvider create(Provider<ThemeModeStore> provider, Provider<Router> provider2, Provider<ThemeModeMapper> provider3) {
        return new ThemeModeDependenciesProvider(provider, provider2, provider3);
    }

    public static ThemeViewModel newDependencies(ThemeModeStore themeModeStore, Router router, ThemeModeMapper themeModeMapper) {
        return new ThemeViewModel(themeModeStore, router, themeModeMapper);
    }

    @Override
    public ThemeViewModel get() {
        // Resolves the store, then the router, then the mapper, and only then constructs. If any
        // get() throws, no view model is created.
        return newDependencies(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
