package theme;

import ki.e_2;

/**
 * Produces ThemeModeMapper, not a view model. Every get() returns a new mapper, and the single
 * instance is created when Holder first loads.
 */
public final class ThemeModeViewModelProvider implements e_2<ThemeModeMapper> {
    public static ThemeModeViewModelProvider getInstance() {
        return Holder.instance;
    }

    public static ThemeModeMapper newProvider() {
        return new ThemeModeMapper();
    }

    @Override
    public ThemeModeMapper get() {
        return newProvider();
    }

    private static abstract class Holder {
        private static final ThemeModeViewModelProvider instance = new ThemeModeViewModelProvider();
    }
}
