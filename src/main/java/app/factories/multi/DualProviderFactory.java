/*
 * Creates ProfileRepository instances from two providers, one for a ProfileDataSource and one for
 * an AppStructureManager. get calls both providers again and builds a new repository each time,
 * with no caching. newInstance builds one from values the caller already holds, and create is
 * equivalent to the constructor.
 */
package app.factories.multi;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.data.AppStructureManager;

import dagger.internal.Factory;

public final class DualProviderFactory implements Factory<ProfileRepository> {
    private final Provider<ProfileDataSource> firstProvider;
    private final Provider<AppStructureManager> secondProvider;

    public DualProviderFactory(Provider<ProfileDataSource> provider, Provider<AppStructureManager> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static DualProviderFactory create(Provider<ProfileDataSource> provider, Provider<AppStructureManager> provider2) {
        return new DualProviderFactory(provider, provider2);
    }

    public static ProfileRepository newInstance(ProfileDataSource profileDataSource, AppStructureManager appStructureManager) {
        return new ProfileRepository(profileDataSource, appStructureManager);
    }

    @Override // javax.inject.Provider
    public ProfileRepository get() {
        // The providers are resolved in order: data source first, then structure manager.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
