package app.verify;

import com.obsazo.taxi.rides.legacy.feature.registration.email_resend.RegEmailResendFragment;

import dagger.MembersInjector;

public abstract class RegEmailResendFragmentInjector implements MembersInjector<RegEmailResendFragment> {
    /**
     * Writes the field directly; no null check is made.
     */
    public static void injectPresenter(RegEmailResendFragment instance, VerifyEmailPresenter value) {
        instance.presenter = value;
    }
}
