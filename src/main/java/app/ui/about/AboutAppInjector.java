/*
 * Member-injection helpers for ClientAboutAppPreferenceFragment. Each static method assigns one
 * dependency directly into a field of the fragment. The @NonNull annotations add no runtime check.
 * The methods are called without an instance and have no required order.
 */
package app.ui.about;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.fragments.client.ClientAboutAppPreferenceFragment;
import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

public abstract class AboutAppInjector implements MembersInjector<ClientAboutAppPreferenceFragment> {
    public static void injectConfiguration(@NonNull ClientAboutAppPreferenceFragment fragment,
                                           @NonNull AppConfiguration appConfiguration) {
        fragment.appConfiguration = appConfiguration;
    }

    public static void injectSettings(@NonNull ClientAboutAppPreferenceFragment fragment,
                                      @NonNull AppStructureManager appStructure) {
        fragment.appStructure = appStructure;
    }

    public static void injectRouter(@NonNull ClientAboutAppPreferenceFragment fragment,
                                    @NonNull Router router) {
        fragment.ciceroneRouter = router;
    }
}
