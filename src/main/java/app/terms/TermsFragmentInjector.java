package app.terms;

import com.obsazo.taxi.rides.legacy.feature.registration.termsOfUse.RegTermsOfUseFragment;

import dagger.MembersInjector;

public abstract class TermsFragmentInjector implements MembersInjector<RegTermsOfUseFragment> {
    /**
     * Writes the field directly; no null check is made.
     */
    public static void injectPresenter(RegTermsOfUseFragment instance, TermsPresenter value) {
        instance.presenter = value;
    }
}
