/*
 * Two static setters write the registration fragment's navigator holder and presenter fields
 * directly.
 */
package app.registration2;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.obsazo.taxi.rides.legacy.feature.registration.RegistrationFragment;

import dagger.MembersInjector;

public abstract class RegistrationFragmentInjector implements MembersInjector<RegistrationFragment> {
    /**
     * Writes the field directly; no null check is made.
     */
    public static void injectRouter(RegistrationFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    /**
     * Sets the presenter instance itself, so the fragment holds whatever object the caller passes,
     * including null.
     */
    public static void injectPresenter(RegistrationFragment instance, RegistrationPresenter presenter) {
        instance.presenter = presenter;
    }
}
