package theme;

import Li.a_2;

import app.theme2.ThemeModeStore;

import com.github.terrakok.cicerone.p_2;

import ki.e_2;

public final class ThemeModeDependenciesProvider implements e_2<ThemeViewModel> {
    private final a_2<ThemeModeStore> firstProvider;
    /**
     * thirdProvider is declared before secondProvider, but the constructor wires them by position:
     * provider2 is the router and provider3 the mapper.
     */
    private final a_2<ThemeModeMapper> thirdProvider;
    private final a_2<p_2> secondProvider;

    public ThemeModeDependenciesProvider(a_2<ThemeModeStore> provider, a_2<p_2> provider2, a_2<ThemeModeMapper> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static ThemeModeDependenciesProvider create(a_2<ThemeModeStore> provider, a_2<p_2> provider2, a_2<ThemeModeMapper> provider3) {
        return new ThemeModeDependenciesProvider(provider, provider2, provider3);
    }

    public static ThemeViewModel newDependencies(ThemeModeStore themeModeStore, p_2 router, ThemeModeMapper themeModeMapper) {
        return new ThemeViewModel(themeModeStore, router, themeModeMapper);
    }

    @Override
    public ThemeViewModel get() {
        // Argument order matches newDependencies: store, router, mapper. Each get() builds a new
        // ThemeViewModel.
        return newDependencies(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
