package app.command;

import ki.e_2;
import ki.h_2;

/**
 * Holds the presenter itself rather than a provider, so every get() asks the same presenter again.
 */
public final class SectorFactory implements e_2 {
    private final LorvoVioPagePresenter sourceProvider;

    public SectorFactory(LorvoVioPagePresenter sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static SectorFactory create(LorvoVioPagePresenter sourceProvider) {
        return new SectorFactory(sourceProvider);
    }

    public static AppsFlyerAnalytics createInstance(LorvoVioPagePresenter sourceProvider) {
        // The cast throws ClassCastException if the result is not an AppsFlyerAnalytics.
        return (AppsFlyerAnalytics) h_2.e(sourceProvider.getPage());
    }

    @Override
    public AppsFlyerAnalytics get() {
        return createInstance(sourceProvider);
    }
}
