/*
 * Sets a photo preview fragment's view model provider field. The fragment receives a Provider
 * rather than a view model, so it calls get() when it needs one.
 */
package app.image.preview;

import com.obsazo.taxi.rides.feature.camera.ui.photo.PhotoFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the photo preview fragment's view model provider.
 */
public abstract class PhotoFragmentInjector implements MembersInjector<PhotoFragment> {
    public static void inject(PhotoFragment instance, Provider<ImagePreviewViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
