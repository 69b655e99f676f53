/*
 * Creates a single Cicerone per module instance, so the Router and NavigatorHolder it provides
 * belong together, and router commands reach whatever navigator is set in that holder.
 */
package app.di

import app.navigation.BackHandler
import app.navigation.DoubleTapDetector
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import javax.inject.Provider

class NavigationModule2 {
    private val cicerone = Cicerone.create()

    /**
     * Each call returns a new DoubleTapDetector.
     */
    fun provideNavigationState(): DoubleTapDetector {
        return DoubleTapDetector()
    }

    fun provideNavigationProvider(
        applicationProvider: Provider<*>
    ): BackHandler {
        // The cast throws if the provider yields something that is not a BackHandler.
        return applicationProvider.get() as BackHandler
    }

    fun provideNavigatorHolder(): NavigatorHolder {
        return cicerone.getNavigatorHolder()
    }

    fun provideRouter(): Router {
        return cicerone.router
    }
}
