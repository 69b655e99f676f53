/*
 * Creates UpdateScreenViewModel objects from call-time UpdateScreenParams plus an AnalyticsManager
 * drawn from one stored provider.
 */
package app.updatescreen;

import javax.inject.Provider;

import app.analytics.events.AnalyticsManager;
import app.update.UpdateScreenParams;

import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenViewModel;

public final class UpdateScreenFactory  {
  private final Provider<AnalyticsManager> provider;

  public UpdateScreenFactory(Provider<AnalyticsManager> provider) {
    this.provider = provider;
  }

  public static UpdateScreenFactory create(Provider<AnalyticsManager> provider) {
    return new UpdateScreenFactory(provider);
  }

  public static UpdateScreenViewModel newInstance(UpdateScreenParams screenParams,
      AnalyticsManager router) {
    // Screen parameters come first and the AnalyticsManager second, matching the view model's
    // constructor.
    return new UpdateScreenViewModel(screenParams, router);
  }

  public UpdateScreenViewModel get(UpdateScreenParams screenParams) {
    // The provider is queried on every call, so each view model receives whatever instance it
    // returns at that moment.
    return newInstance(screenParams, provider.get());
  }
}
