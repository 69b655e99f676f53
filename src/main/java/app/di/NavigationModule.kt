/*
 * Sets up Cicerone navigation and binds the splash, registration and worker interfaces to
 * implementations. The router and navigator holder both come from one Cicerone held by the module
 * instance. The interface bindings are unscoped: they hand over Dagger-built implementations or
 * create new objects.
 */
package app.di

import android.content.Context
import app.core.di.SplashInteractor
import app.core.di.SplashInteractorImpl
import app.core.di.SplashPresenter
import app.core.di.SplashPresenterImpl
import app.navigation4.ActivityNavigator
import app.registration.RegistrationNavigator
import ui.callbacks.ActionCallbacks
import com.obsazo.taxi.rides.services.workers.WorkerCoordinator
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

@dagger.Module
class NavigationModule {
    /**
     * Router commands reach only a navigator set on this Cicerone's holder. A second Cicerone
     * would produce a router that no navigator listens to.
     */
    private val cicerone: Cicerone<Router> = Cicerone.create()

    @dagger.Provides
    fun getRouter(): Router {
        return cicerone.router
    }

    @dagger.Provides
    fun provideNavigatorHolder(): NavigatorHolder {
        return cicerone.getNavigatorHolder()
    }

    @dagger.Provides
    fun provideNavigationInteractor(interactor: SplashInteractorImpl): SplashInteractor {
        return interactor
    }

    @dagger.Provides
    fun provideNavigationPresenter(presenter: SplashPresenterImpl): SplashPresenter {
        return presenter
    }

    @dagger.Provides
    fun provideDefaultStrategy(): RegistrationNavigator {
        return ActivityNavigator()
    }

    @dagger.Provides
    fun provideWorkerScheduler(
        @dagger.hilt.android.qualifiers.ApplicationContext
        context: Context
    ): ActionCallbacks {
        // A new coordinator is created per injection from the application context.
        return WorkerCoordinator(context)
    }
}
