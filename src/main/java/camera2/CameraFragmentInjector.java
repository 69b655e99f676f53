/*
 * Writes a Provider of CameraViewModel into the fragment's viewModelProvider field. Nothing here
 * creates the view model itself.
 */
package camera2;

import com.obsazo.taxi.rides.feature.camera.ui.camera.CameraFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the camera fragment's view model provider.
 */
public abstract class CameraFragmentInjector implements MembersInjector<CameraFragment> {
    public static void inject(CameraFragment instance, Provider<CameraViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
