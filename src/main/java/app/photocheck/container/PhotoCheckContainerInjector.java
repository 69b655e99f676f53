/*
 * Static setters that write the photo-check container fragment's presenter provider and navigator
 * holder straight into its fields, with no null check.
 */
package app.photocheck.container;

import app.photocheck2.PhotoCheckPresenter;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.obsazo.taxi.rides.feature.photo_check.ui.container.PhotoCheckContainerFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the container fragment's injected fields: the presenter provider and the navigator holder.
 */
public abstract class PhotoCheckContainerInjector implements MembersInjector<PhotoCheckContainerFragment> {
    /**
     * Stores the provider itself, not a presenter, so the fragment decides when get() is called.
     */
    public static void injectPresenterProvider(PhotoCheckContainerFragment fragment, Provider<PhotoCheckPresenter> provider) {
        fragment.viewModelProvider = provider;
    }

    public static void injectNavigatorHolder(PhotoCheckContainerFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }
}
