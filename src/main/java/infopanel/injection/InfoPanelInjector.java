/*
 * Static setters that write an InfoPanel's analytics, PreferenceCleaner, ResultBus and
 * ResourceProvider fields. InfoPanel lives in another package, so those fields must be public. The
 * setters are independent, overwrite on repeat and store nulls unchecked.
 */
package infopanel.injection;

import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel;

import app.prefs.PreferenceCleaner;
import app.result.ResultBus;
import app.ride.api.ResourceProvider;

import infopanel.analytics.InfoPanelAnalytics;

import dagger.MembersInjector;

public abstract class InfoPanelInjector implements MembersInjector {
  public static void injectPanelDisplay(InfoPanel infoPanel, InfoPanelAnalytics analyticManager) {
    infoPanel.analyticManager = analyticManager;
  }
  public static void injectPanelPresenter(InfoPanel infoPanel, PreferenceCleaner dataStoreFacade) {
    infoPanel.dataStoreFacade = dataStoreFacade;
  }
  public static void injectPanelInteractor(InfoPanel infoPanel, ResultBus navigationResultDispatcher) {
    infoPanel.navigationResultDispatcher = navigationResultDispatcher;
  }
  public static void injectPanelEventSource(InfoPanel infoPanel, ResourceProvider resourceManager) {
    infoPanel.resourceManager = resourceManager;
  }
}
