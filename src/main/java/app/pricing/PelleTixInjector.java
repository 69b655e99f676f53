package app.pricing;

import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.pelleTix.PelleTixDialogFragment;

import javax.inject.Provider;
import dagger.MembersInjector;

public abstract class PelleTixInjector implements MembersInjector<PelleTixDialogFragment> {
	/**
	 * Assigns the fragment field directly, so viewModelProvider must stay visible to this package.
	 */
	public static void injectPresenter(PelleTixDialogFragment instance, Provider presenter) {
		instance.viewModelProvider = presenter;
	}
}
