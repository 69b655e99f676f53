/*
 * Static helper that writes a SignInCityPresenter into the presenter field of a RegCityFragment,
 * replacing any value already there.
 */
package signin.city;

import com.obsazo.taxi.rides.legacy.feature.registration.city.RegCityFragment;

import dagger.MembersInjector;

public abstract class RegCityFragmentInjector implements MembersInjector {
    public static void injectPresenter(RegCityFragment regCityFragment, SignInCityPresenter signInCityPresenter) {
        regCityFragment.presenter = signInCityPresenter;
    }
}
