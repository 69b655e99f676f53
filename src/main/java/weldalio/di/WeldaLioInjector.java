package weldalio.di;

import app.di2.AppComponent;

import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioLaunchFlowFragment;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailFragment;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailFragment;

/**
 * What WeldaLioComponent builds: the injector of the e-mail prompt's three screens, made on the
 * app's component.
 */
public interface WeldaLioInjector {

    void injectLaunchFlow(WeldaLioLaunchFlowFragment weldaLioLaunchFlowFragment);

    void injectSuccessEmailFlow(SuccessEmailFragment successEmailFragment);

    void injectEmailFlow(EmailFragment emailFragment);

    interface Factory {
        WeldaLioInjector create(AppComponent appComponent);
    }
}
