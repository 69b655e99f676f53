/*
 * Provides the photo check feature's item factory, controller and navigation objects.
 */
package app.photocheck.di

import app.photocheck2.PhotoCheckController
import app.photocheck2.PhotoCheckItemFactory
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

class PhotoCheckModule {

    /**
     * One Cicerone per module instance, so the router and the navigator holder below share it:
     * commands sent through the router reach whichever navigator is set on the holder.
     */
    private val cicerone = Cicerone.create()

    fun provideInteractor(
        user: UserProfileStore,
        resourceManager: ResourceProvider
    ): PhotoCheckItemFactory {
        return PhotoCheckItemFactory(user, resourceManager)
    }

    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()

    /**
     * Returns a new controller on each call.
     */
    fun provideHelper() = PhotoCheckController()

    fun provideRouter(): Router = cicerone.router
}
