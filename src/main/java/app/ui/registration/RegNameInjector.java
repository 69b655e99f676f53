/*
 * Member-injection helper for RegNameFragment that stores a NameEnterPresenter, which may be null,
 * in the fragment's presenter field.
 */
package app.ui.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsazo.taxi.rides.legacy.feature.registration.name.facelift.RegNameFragment;

import dagger.MembersInjector;

import registration.name.NameEnterPresenter;

public abstract class RegNameInjector implements MembersInjector<RegNameFragment> {

    public static void injectRouter(@NonNull RegNameFragment fragment,
                                    @Nullable NameEnterPresenter nameEnterPresenter) {
        RegNameFragment regNameFragment = fragment;
        regNameFragment.presenter = nameEnterPresenter;

    }

}
