/*
 * A single static setter writes the no-permission fragment's view model provider straight into its
 * field, without a null check.
 */
package app.photocheck.permission;

import app.di.router.NavigationViewModel;
import com.obsazo.taxi.rides.feature.photo_check.ui.no_permission.NoPermissionFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the no-permission fragment's view model provider.
 */
public abstract class NoPermissionInjector implements MembersInjector<NoPermissionFragment> {
    public static void injectPresenterProvider(NoPermissionFragment fragment, Provider<NavigationViewModel> provider) {
        fragment.viewModelProvider = provider;
    }
}
