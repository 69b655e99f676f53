package app.pricing;

import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.pelleTix.PelleTixDialogFragment;

import app.inject.Provider;
import app.inject.members.MembersInjector;

public abstract class PelleTixInjector implements MembersInjector<PelleTixDialogFragment> {
	/**
	 * Assigns the fragment field directly, so presenterProvider must stay visible to this package.
	 */
	public static void injectPresenter(PelleTixDialogFragment instance, Provider presenter) {
		instance.presenterProvider = presenter;
	}
}
