/*
 * Exposes a ProfileEditRepository by passing a ProfileEditRepositoryImpl, taken from its provider,
 * through ProfileSettingsModule.provideInteractor. The module is held directly rather than through
 * a Provider. The same module therefore serves every get() call, while the implementation is
 * fetched again each time.
 */
package app.profile;

import com.obsazo.taxi.rides.ui.client.profileSettings.ProfileSettingsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfileEditRepository> {
    private final ProfileSettingsModule module;
    private final Provider<ProfileEditRepositoryImpl> provider;

    public ProfilePresenterFactory(ProfileSettingsModule profileSettingsModule, Provider<ProfileEditRepositoryImpl> repositoryProvider) {
        this.module = profileSettingsModule;
        this.provider = repositoryProvider;
    }

    public static ProfilePresenterFactory create(ProfileSettingsModule profileSettingsModule, Provider<ProfileEditRepositoryImpl> repositoryProvider) {
        return new ProfilePresenterFactory(profileSettingsModule, repositoryProvider);
    }

    public static ProfileEditRepository provideInstance(ProfileSettingsModule profileSettingsModule, ProfileEditRepositoryImpl profileEditRepositoryImpl) {
        // checkNotNullFromProvides throws if the module method returns null, so a null binding
        // fails at provision time rather than later, where it is used.
        return (ProfileEditRepository) Preconditions.checkNotNullFromProvides(profileSettingsModule.provideInteractor(profileEditRepositoryImpl));
    }

    @Override
    public ProfileEditRepository get() {
        return ProfilePresenterFactory.provideInstance(this.module, this.provider.get());
    }
}
