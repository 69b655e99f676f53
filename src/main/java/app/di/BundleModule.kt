/*
 * Dagger module for ride details that wraps the optional Bundle it is constructed with in a
 * RideDetailsModel and binds the presenter and interactor implementations to their interfaces.
 */
package app.di

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ride.details.RideDetailsInteractor
import ride.details.RideDetailsInteractorImpl
import ride.details.RideDetailsPresenter
import ride.details.RideDetailsPresenterImpl
import ride.details.model.RideDetailsModel

@Module
class BundleModule(bundle: Bundle?) {

    private val rideDetailsModel: RideDetailsModel
    val bundleState
        get() = rideDetailsModel

    /**
     * The model is built once per module instance. A null bundle goes to RideDetailsModel
     * unchanged, and bundleState returns this same object.
     */
    init {
        rideDetailsModel = RideDetailsModel(bundle)
    }

    @Provides
    @Singleton
    fun provideInteractor(interactor: RideDetailsInteractorImpl): RideDetailsInteractor {
        return interactor
    }

    @Provides
    @Singleton
    fun providePresenter(presenter: RideDetailsPresenterImpl): RideDetailsPresenter {
        return presenter
    }
}
