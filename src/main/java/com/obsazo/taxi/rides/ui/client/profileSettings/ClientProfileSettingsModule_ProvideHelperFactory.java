/*
 * Supplies the ProfileSettingsContract.View2 binding from a ProfileSettingsModule: get() delegates
 * to the static provideHelper, which returns module.getView() and throws a NullPointerException
 * through checkNotNullFromProvides if that is null.
 */
package com.obsazo.taxi.rides.ui.client.profileSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProfileSettingsModule_ProvideHelperFactory implements Factory<ProfileSettingsContract.View2> {
    private final ProfileSettingsModule module;

    public ClientProfileSettingsModule_ProvideHelperFactory(ProfileSettingsModule module) {
        this.module = module;
    }

    public static ClientProfileSettingsModule_ProvideHelperFactory create(ProfileSettingsModule module) {
        return new ClientProfileSettingsModule_ProvideHelperFactory(module);
    }

    public static ProfileSettingsContract.View2 provideHelper(ProfileSettingsModule module) {
        return Preconditions.checkNotNullFromProvides(module.getView());
    }

    @Override
    public ProfileSettingsContract.View2 get() {
        // The module is asked again on every call; nothing is cached in this factory.
        return provideHelper(module);
    }
}
