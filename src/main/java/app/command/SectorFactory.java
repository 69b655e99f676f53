/*
 * Dagger Factory that returns the LorvoVioPageView held by a fixed LorvoVioPagePresenter. get()
 * delegates to createInstance, which calls getPage() and throws a NullPointerException if that
 * returns null.
 */
package app.command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectorFactory implements Factory {
    private final LorvoVioPagePresenter sourceProvider;

    public SectorFactory(LorvoVioPagePresenter sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static SectorFactory create(LorvoVioPagePresenter sourceProvider) {
        return new SectorFactory(sourceProvider);
    }

    public static LorvoVioPageView createInstance(LorvoVioPagePresenter sourceProvider) {
        return (LorvoVioPageView) Preconditions.checkNotNullFromProvides(sourceProvider.getPage());
    }

    @Override
    public LorvoVioPageView get() {
        return createInstance(sourceProvider);
    }
}
