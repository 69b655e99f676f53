package app.di;

import android.content.Context;
import app.actions.ActionRouter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.ShowNotificationManager;
import com.obsazo.taxi.rides.managers.VerificationManager;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Builds a VerificationManager from ManagerModule.provideNotificationRouter.
 */
public final class ContextManagerFactory implements e_2<VerificationManager> {
  private final ManagerModule component;

  private final a_2<Context> contextProvider;

  private final a_2<UserProfileStore> dataProvider;

  /**
   * Depends on a ShowNotificationManager, so that value must be obtainable before this factory's
   * get() can complete.
   */
  private final a_2<ShowNotificationManager> managerProvider;

  private final a_2<ActionRouter> settingsProvider;

  public ContextManagerFactory(ManagerModule component, a_2<Context> contextProvider,
      a_2<UserProfileStore> dataProvider,
      a_2<ShowNotificationManager> managerProvider,
      a_2<ActionRouter> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.managerProvider = managerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextManagerFactory create(ManagerModule component,
      a_2<Context> contextProvider, a_2<UserProfileStore> dataProvider,
      a_2<ShowNotificationManager> managerProvider,
      a_2<ActionRouter> settingsProvider) {
    return new ContextManagerFactory(component, contextProvider, dataProvider, managerProvider, settingsProvider);
  }

  public static VerificationManager provideContextManager(ManagerModule component, Context context,
      UserProfileStore userProfileStore, ShowNotificationManager showNotificationManager,
      ActionRouter manager) {
    // The argument order is context, profile store, notification manager, then router. Each type
    // is distinct, so a misordering fails to compile.
    return h_2.e(component.provideNotificationRouter(context, userProfileStore, showNotificationManager, manager));
  }

  @Override
  public VerificationManager get() {
    return provideContextManager(component, contextProvider.get(), dataProvider.get(), managerProvider.get(), settingsProvider.get());
  }
}
