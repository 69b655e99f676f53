/*
 * Builds SupportChatViewModel instances, taking the department key from each caller and the other
 * four constructor arguments from providers. get(departmentKey) reads every provider once per call
 * and hands the values to newInstance, so each call yields a new view model. create only wraps the
 * constructor, while newInstance builds one from values the caller already holds.
 */
package state;

import javax.inject.Provider;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatViewModel;

/**
 * SupportChatViewModel's assisted factory, as Dagger writes one. This is not a Provider: the
 * departmentKey is supplied per call, while the drawer controller, resource manager, app
 * structure and user come from providers.
 */
public final class ChatStateFactory {
  /**
   * The providers are only stored here and not read until get, so building the factory resolves no
   * dependency.
   */
  private final Provider<DrawerController> navigationDrawerControllerProvider;

  private final Provider<ResourceProvider> resourceManagerApiProvider;

  private final Provider<AppStructureManager> appStructureProvider;

  private final Provider<UserProfileStore> userProvider;

  public ChatStateFactory(Provider<DrawerController> navigationDrawerControllerProvider,
      Provider<ResourceProvider> resourceManagerApiProvider,
      Provider<AppStructureManager> appStructureProvider, Provider<UserProfileStore> userProvider) {
    this.navigationDrawerControllerProvider = navigationDrawerControllerProvider;
    this.resourceManagerApiProvider = resourceManagerApiProvider;
    this.appStructureProvider = appStructureProvider;
    this.userProvider = userProvider;
  }

  public static ChatStateFactory create(Provider<DrawerController> navigationDrawerControllerProvider,
      Provider<ResourceProvider> resourceManagerApiProvider,
      Provider<AppStructureManager> appStructureProvider, Provider<UserProfileStore> userProvider) {
    return new ChatStateFactory(navigationDrawerControllerProvider, resourceManagerApiProvider, appStructureProvider, userProvider);
  }

  /**
   * The arguments go to the view model's constructor in the same order: department key, drawer
   * controller, resource manager, app structure, user.
   */
  public static SupportChatViewModel newInstance(String departmentKey,
      DrawerController navigationDrawerController, ResourceProvider resourceManagerApi,
      AppStructureManager appStructure, UserProfileStore user) {
    return new SupportChatViewModel(departmentKey, navigationDrawerController, resourceManagerApi, appStructure, user);
  }

  public SupportChatViewModel get(String departmentKey) {
    // All four providers are read on every call, in this order, before the view model is built.
    return newInstance(departmentKey, navigationDrawerControllerProvider.get(), resourceManagerApiProvider.get(), appStructureProvider.get(), userProvider.get());
  }
}
