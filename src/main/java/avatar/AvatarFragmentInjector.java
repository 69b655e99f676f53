package avatar;

import com.obsazo.taxi.rides.legacy.feature.registration.avatar.RegAvatarFragment;

import dagger.MembersInjector;

public abstract class AvatarFragmentInjector implements MembersInjector<RegAvatarFragment> {
    /**
     * Writes the field directly; no null check is made.
     */
    public static void injectPresenter(RegAvatarFragment instance, AvatarPresenter value) {
        instance.presenter = value;
    }
}
