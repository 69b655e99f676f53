package theme;

import Li.a_2;

import com.obsazo.taxi.rides.feature.theme_mode.ui.ThemeModeFragment;

import ji.b_2;

public abstract class ThemeModeFragmentInjector implements b_2<ThemeModeFragment> {
    /**
     * Keeps the a_2 handle for ThemeViewModel, not an instance of it.
     */
    public static void injectViewModelProvider(ThemeModeFragment themeModeFragment, a_2<ThemeViewModel> provider) {
        themeModeFragment.viewModelProvider = provider;
    }
}
