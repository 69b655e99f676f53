package theme;

import javax.inject.Provider;

import com.obsazo.taxi.rides.feature.theme_mode.ui.ThemeModeFragment;

import dagger.MembersInjector;

public abstract class ThemeModeFragmentInjector implements MembersInjector<ThemeModeFragment> {
    /**
     * Keeps the Provider handle for ThemeViewModel, not an instance of it.
     */
    public static void injectViewModelProvider(ThemeModeFragment themeModeFragment, Provider<ThemeViewModel> provider) {
        themeModeFragment.viewModelProvider = provider;
    }
}
