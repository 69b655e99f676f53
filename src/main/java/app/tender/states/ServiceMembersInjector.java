/*
 * Static Dagger helpers for OrderModificationNotifier; each assigns the application object, the
 * notification displayer or the ClientWelleVia store to one field. The calls can run in any order.
 */
package app.tender.states;

import app.notification.NotificationDisplayer;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;

import dagger.MembersInjector;

public abstract class ServiceMembersInjector implements MembersInjector<OrderModificationNotifier> {
  public static void injectApplication(OrderModificationNotifier instance,
      MainApplication application) {
    instance.app = application;
  }

  public static void injectEventBus(OrderModificationNotifier instance,
      NotificationDisplayer pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  /**
   * The ClientWelleVia value lands in the notifier field named tender.
   */
  public static void injectClientWelleVia(OrderModificationNotifier instance,
      ClientWelleVia tester) {
    instance.tender = tester;
  }
}
