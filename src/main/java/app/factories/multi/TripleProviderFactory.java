/*
 * Builds ProfileDataSource objects from a user profile store, app preferences and a resource
 * provider. get resolves all three providers on every call, in field order, and returns a new
 * instance, so two calls never return the same data source object. newInstance takes
 * already-resolved values for direct construction. create is equivalent to the constructor.
 */
package app.factories.multi;

import javax.inject.Provider;

import app.prefs.AppPreferences;
import app.ride.api.ResourceProvider;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;

public final class TripleProviderFactory implements Factory<ProfileDataSource> {
    private final Provider<UserProfileStore> firstProvider;
    private final Provider<AppPreferences> secondProvider;
    private final Provider<ResourceProvider> thirdProvider;

    public TripleProviderFactory(Provider<UserProfileStore> provider, Provider<AppPreferences> provider2, Provider<ResourceProvider> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static TripleProviderFactory create(Provider<UserProfileStore> provider, Provider<AppPreferences> provider2, Provider<ResourceProvider> provider3) {
        return new TripleProviderFactory(provider, provider2, provider3);
    }

    /**
     * Arguments go to the ProfileDataSource constructor in this order: store, preferences,
     * resources.
     */
    public static ProfileDataSource newInstance(UserProfileStore userProfileStore, AppPreferences appPreferences, ResourceProvider resourceProvider) {
        return new ProfileDataSource(userProfileStore, appPreferences, resourceProvider);
    }

    @Override // javax.inject.Provider
    public ProfileDataSource get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
