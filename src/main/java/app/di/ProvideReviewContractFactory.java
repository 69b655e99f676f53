/*
 * Dagger factory that yields a ReviewContract by passing a ReviewPresenter2 from its provider to
 * SectorModule.provideSectorInteractor. get() reads the provider on each call and delegates to the
 * static provideReviewContract, where a null module result raises a NullPointerException.
 */
package app.di;

import app.di.providers.ReviewContract;
import app.di.providers.ReviewPresenter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideReviewContractFactory implements Factory {
    private final SectorModule module;
    private final Provider presenterProvider;

    public ProvideReviewContractFactory(SectorModule sectorModule, Provider provider) {
        this.module = sectorModule;
        // This provider must produce a ReviewPresenter2, not a ReviewPresenter, because get()
        // casts to ReviewPresenter2.
        this.presenterProvider = provider;
    }

    public static ProvideReviewContractFactory create(SectorModule sectorModule, Provider provider) {
        return new ProvideReviewContractFactory(sectorModule, provider);
    }

    public static ReviewContract provideReviewContract(SectorModule sectorModule, ReviewPresenter2 reviewPresenter2) {
        return Preconditions.checkNotNullFromProvides(sectorModule.provideSectorInteractor(reviewPresenter2));
    }

    @Override
    public ReviewContract get() {
        return provideReviewContract(this.module, (ReviewPresenter2) this.presenterProvider.get());
    }
}
