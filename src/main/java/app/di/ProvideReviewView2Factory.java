/*
 * Dagger factory that yields a ReviewView2 by passing a ReviewPresenter from its provider to
 * SectorModule.provideSectorPresenter. get() reads the provider on each call and delegates to the
 * static provideReviewView2, which rejects a null result.
 */
package app.di;

import app.di.providers.ReviewPresenter;
import app.di.providers.ReviewView2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideReviewView2Factory implements Factory {
    private final SectorModule module;
    private final Provider presenterProvider;

    public ProvideReviewView2Factory(SectorModule sectorModule, Provider provider) {
        this.module = sectorModule;
        // This provider is expected to supply a ReviewPresenter, the type get() casts to.
        this.presenterProvider = provider;
    }

    public static ProvideReviewView2Factory create(SectorModule sectorModule, Provider provider) {
        return new ProvideReviewView2Factory(sectorModule, provider);
    }

    public static ReviewView2 provideReviewView2(SectorModule sectorModule, ReviewPresenter reviewPresenter) {
        return Preconditions.checkNotNullFromProvides(sectorModule.provideSectorPresenter(reviewPresenter));
    }

    @Override
    public ReviewView2 get() {
        return provideReviewView2(this.module, (ReviewPresenter) this.presenterProvider.get());
    }
}
