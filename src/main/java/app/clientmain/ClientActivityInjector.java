/*
 * Static helpers that write injected collaborators straight into fields of a ClientActivity; each
 * call simply overwrites its field with no checks, so the calls can run in any order.
 */
package app.clientmain;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource;
import com.obsazo.taxi.rides.ui.client.main.ClientActivity;
import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

public abstract class ClientActivityInjector implements MembersInjector {
    public static void injectLifecycle(ClientActivity clientActivity, LifecycleStateSource lifecycleStateSource) {
        clientActivity.appLifecycle = lifecycleStateSource;
    }

    public static void injectRouter(ClientActivity clientActivity, NavigatorHolder navigatorHolder) {
        clientActivity.navigatorHolder = navigatorHolder;
    }

    /**
     * Writes the newDrawerController field; a null argument is stored as is.
     */
    public static void injectBaseComponent(ClientActivity clientActivity, DrawerController drawerController) {
        clientActivity.newDrawerController = drawerController;
    }

    public static void injectManager(ClientActivity clientActivity, MainClientPresenter mainClientPresenter) {
        clientActivity.presenter = mainClientPresenter;
    }
}
