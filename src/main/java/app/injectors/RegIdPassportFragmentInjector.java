/*
 * Assigns a passport presenter to a registration fragment's presenter field through a static
 * helper, replacing any presenter set before.
 */
package app.injectors;

import com.obsazo.taxi.rides.legacy.feature.registration.idpassport.facelift.RegIdPassportFragment;

import dagger.MembersInjector;
import registration.passport.PassportPresenter;

public abstract class RegIdPassportFragmentInjector implements MembersInjector<RegIdPassportFragment> {
    public static void injectRegIdPassportFragment(RegIdPassportFragment regIdPassportFragment, PassportPresenter passportPresenter) {
        regIdPassportFragment.presenter = passportPresenter;
    }
}
