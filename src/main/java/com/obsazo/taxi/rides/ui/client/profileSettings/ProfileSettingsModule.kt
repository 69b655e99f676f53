/*
 * Builds the profile settings presenter and binds the profile edit repository interface to its
 * implementation. Its callers supply every collaborator.
 */
package com.obsazo.taxi.rides.ui.client.profileSettings

import app.profile.ProfileEditRepository
import app.profile.ProfileEditRepositoryImpl
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.google.gson.Gson
import features.FeatureToggler

/**
 * The view given here is only returned by getView. providePresenter uses its own view argument,
 * which may be a different object.
 */
class ProfileSettingsModule(
    private val view: ProfileSettingsContract.View2,
) {

    fun providePresenter(
        view: ProfileSettingsContract.View2,
        resourceManager: ResourceFileProvider,
        user: UserProfileStore,
        interactor: ProfileEditRepository,
        appConfiguration: AppConfiguration,
        gson: Gson,
        featureToggler: FeatureToggler,
    ): ProfileSettingsContract.Presenter {
        // The arguments are passed by position, so their order must match
        // ProfileSettingsPresenter's constructor.
        return ProfileSettingsPresenter(
            view,
            resourceManager,
            user,
            interactor,
            appConfiguration,
            gson,
            featureToggler
        )
    }

    /**
     * Returns the same instance under the interface type, so consumers depend only on
     * ProfileEditRepository.
     */
    fun provideInteractor(interactor: ProfileEditRepositoryImpl): ProfileEditRepository = interactor

    fun getView() = view
}
