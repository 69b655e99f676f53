/*
 * Dagger's members-injection hooks for the fragment, kept as static setters that write straight
 * into its fields.
 */
package flow;

import app.result.ResultBus;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.ChooseAddressOnMapFlowFragment;
import dagger.MembersInjector;
import onboarding.events.OnboardingEventRelay;

/**
 * Members injector of ChooseAddressOnMapFlowFragment: sets the relay and the result bus.
 */
public abstract class FlowInjector implements MembersInjector<ChooseAddressOnMapFlowFragment> {
    /**
     * Sets the fragment's chooseAddressOnMapController field to the relay; because it is written
     * from another package, that field has to be public.
     */
    public static void injectOnboardingRelay(ChooseAddressOnMapFlowFragment instance, OnboardingEventRelay relay) {
        instance.chooseAddressOnMapController = relay;
    }

    public static void injectResultBus(ChooseAddressOnMapFlowFragment instance, ResultBus resultBus) {
        instance.navigationResultDispatcher = resultBus;
    }
}
