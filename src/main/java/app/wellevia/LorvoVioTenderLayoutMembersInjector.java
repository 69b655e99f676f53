/*
 * Dagger members-injector setter that stores a Provider in LorvoVioTenderLayout's
 * viewModelProvider field, despite the method's name, so no view model is built during injection.
 */
package app.wellevia;

import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.LorvoVioTenderLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

public abstract class LorvoVioTenderLayoutMembersInjector implements MembersInjector {
    public static void injectPresenter(LorvoVioTenderLayout lorvoVioTenderLayout, Provider provider) {
        lorvoVioTenderLayout.viewModelProvider = provider;
    }
}
