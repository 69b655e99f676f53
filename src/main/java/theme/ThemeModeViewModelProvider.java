/*
 * Singleton Factory whose get() returns a new ThemeModeMapper on each call, so mappers obtained
 * through it are not shared.
 */
package theme;

import dagger.internal.Factory;

public final class ThemeModeViewModelProvider implements Factory<ThemeModeMapper> {
    /**
     * Holder idiom: the single factory is created when the nested class first initialises, on
     * first call.
     */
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
