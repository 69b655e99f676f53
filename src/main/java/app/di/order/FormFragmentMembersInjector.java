/*
 * Static Dagger field-injection helpers for FormFragment: each method assigns one dependency
 * straight into one fragment field, with no null check. The calls don't depend on each other, so
 * their order does not matter.
 */
package app.di.order;

import javax.inject.Provider;

import app.analytics.events.AnalyticsManager;
import app.ride.api.ResourceProvider;
import ui.overlay.OverlayRegistry;

import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment;

import dagger.MembersInjector;

public abstract class FormFragmentMembersInjector implements MembersInjector<FormFragment> {
  public static void injectFormStore(FormFragment instance, AnalyticsManager formStore) {
    instance.analyticsManager = formStore;
  }

  public static void injectFormHelper(FormFragment instance, OverlayRegistry formHelper) {
    instance.overlayManager = formHelper;
  }

  public static void injectFormRepository(FormFragment instance,
      ResourceProvider formRepository) {
    instance.dependencies = formRepository;
  }

  /**
   * A Provider is stored, not a view model, so an OrderViewModel is built only when the fragment
   * calls get() on it.
   */
  public static void injectFormProvider(FormFragment instance,
      Provider<OrderViewModel> formProvider) {
    instance.viewModelProvider = formProvider;
  }
}
