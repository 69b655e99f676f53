package launchflow;

import app.result.ResultBus;

import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioLaunchFlowFragment;

/**
 * Members injector of WeldaLioLaunchFlowFragment: sets the bus its back press posts the result on.
 */
public abstract class LaunchFlowFragmentInjector implements dagger.MembersInjector<WeldaLioLaunchFlowFragment> {

    public static void injectResultBus(WeldaLioLaunchFlowFragment instance, ResultBus resultBus) {
        instance.navigationResultDispatcher = resultBus;
    }
}
