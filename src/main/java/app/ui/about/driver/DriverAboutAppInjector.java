package app.ui.about.driver;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.fragments.driver.DriverAboutAppPreferenceFragment;
import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

/**
 * Static setters that fill the driver About fragment's injected fields, as AboutAppInjector does
 * for the client one. AboutAppComponent2 calls them before the fragment reads the fields.
 */
public abstract class DriverAboutAppInjector implements MembersInjector<DriverAboutAppPreferenceFragment> {
    public static void injectConfiguration(@NonNull DriverAboutAppPreferenceFragment fragment,
                                           @NonNull AppConfiguration appConfiguration) {
        fragment.appConfiguration = appConfiguration;
    }

    public static void injectSettings(@NonNull DriverAboutAppPreferenceFragment fragment,
                                      @NonNull AppStructureManager appStructure) {
        fragment.appStructure = appStructure;
    }

    public static void injectRouter(@NonNull DriverAboutAppPreferenceFragment fragment,
                                    @NonNull Router router) {
        fragment.ciceroneRouter = router;
    }
}
