package com.obsazo.taxi.rides.ui.client.driverProfile

/**
 * Creates the [DriverProfilePresenter] and provides the view of the driver profile screen.
 *
 * @param view The [DriverProfileContract.View] of the screen.
 */
class DriverProfilePresenterFactory
(
    private val view: DriverProfileContract.View
) {
    /**
     * Creates and returns a new [DriverProfileContract.Presenter] instance.
     *
     * @return A new instance of [DriverProfilePresenter].
     */
    fun createPresenter(): DriverProfileContract.Presenter {
        // Each call creates a new presenter without the view; provideView returns the view
        // separately.
        return DriverProfilePresenter()
    }

    /**
     * Returns the view passed to this factory.
     */
    fun provideView(): DriverProfileContract.View {
        return view
    }
}
