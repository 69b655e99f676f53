package regmode;

import com.obsazo.taxi.rides.legacy.feature.registration.mode.RegModeFragment;
import app.registration.mode.RegistrationModePresenter;

import dagger.MembersInjector;

public abstract class RegModeFragmentInjector implements MembersInjector<RegModeFragment> {
    /**
     * Writes the field directly; no null check is made.
     */
    public static void injectPresenter(RegModeFragment instance, RegistrationModePresenter value) {
        instance.presenter = value;
    }
}
