/*
 * Binds each tracking interface to its implementation by returning the given instance unchanged.
 */
package app.ride.text

class TrackingModule {

    fun provideTrackingInteractor(interactor: LocationTrackingInteractor): TrackingInteractor {
        return interactor
    }

    fun provideTrackingPresenter(presenter: TrackingPresenterImpl): TrackingPresenter {
        return presenter
    }

}
