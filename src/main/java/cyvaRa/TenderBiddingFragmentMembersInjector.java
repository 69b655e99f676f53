package cyvaRa;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.biddinglayout.LorvoVioTenderBiddingFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the bidding fragment's injected fields: the application and the view model provider.
 */
public abstract class TenderBiddingFragmentMembersInjector implements MembersInjector<LorvoVioTenderBiddingFragment> {
    public static void injectApp(LorvoVioTenderBiddingFragment instance, MainApplication app) {
        instance.app = app;
    }

    public static void injectPresenter(LorvoVioTenderBiddingFragment instance, Provider<CyvaRaViewModel> presenter) {
        instance.viewModelProvider = presenter;
    }
}
