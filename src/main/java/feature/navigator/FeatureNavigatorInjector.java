package feature.navigator;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.obsazo.taxi.rides.feature.camera.ui.CameraFlowFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the camera flow fragment's injected fields: its navigator holder and its view model provider.
 */
public abstract class FeatureNavigatorInjector implements MembersInjector<CameraFlowFragment> {
    public static void injectNavigatorHolder(CameraFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(CameraFlowFragment instance, Provider<NavigatorSettingsViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
