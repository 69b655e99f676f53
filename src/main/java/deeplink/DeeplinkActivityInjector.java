/*
 * Hands a DeeplinkActivity its DeeplinkPresenter. The activity is in a different package, so its
 * presenter field must be public for this assignment to compile.
 */
package deeplink;

import com.obsazo.taxi.rides.ui.deeplink.DeeplinkActivity;

import dagger.MembersInjector;

public abstract class DeeplinkActivityInjector implements MembersInjector {

  public static void injectActivity(DeeplinkActivity deeplinkActivity,
                                    DeeplinkPresenter presenter) {
    deeplinkActivity.presenter = presenter;
  }
}
