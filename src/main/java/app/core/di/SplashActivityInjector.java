/*
 * Static setters that place dependencies into a SplashActivity's fields one by one, with no null
 * checks and no required order between them; a later call overwrites an earlier value.
 */
package app.core.di;

import app.navigation.DoubleTapDetector;
import app.registration.RegistrationNavigator;

import com.obsazo.taxi.rides.ui.splash.SplashActivity;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

/**
 * Declared abstract and given no injectMembers body, so it cannot be instantiated directly; its
 * static methods need no instance.
 */
public abstract class SplashActivityInjector implements MembersInjector<SplashActivity> {

    /**
     * The field names differ from the method names. The Router value goes to childRouter, while
     * injectCiceroneRouter fills navigatorHolder.
     */
    public static void injectNavigatorHolder(SplashActivity instance, Router splashRouter) {
        instance.childRouter = splashRouter;
    }

    /**
     * The method names again differ from the fields: injectSettings fills doubleTapExitInteractor,
     * and injectAppRouter fills legacySplashRouter.
     */
    public static void injectSettings(SplashActivity instance, DoubleTapDetector doubleTapExitInteractor) {
        instance.doubleTapExitInteractor = doubleTapExitInteractor;
    }

    public static void injectAppRouter(SplashActivity instance, RegistrationNavigator legacySplashRouter) {
        instance.legacySplashRouter = legacySplashRouter;
    }

    public static void injectCiceroneRouter(SplashActivity instance, NavigatorHolder ciceroneHolder) {
        instance.navigatorHolder = ciceroneHolder;
    }

    public static void injectSplashPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
