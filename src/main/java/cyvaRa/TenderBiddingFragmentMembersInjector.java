package cyvaRa;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.biddinglayout.LorvoVioTenderBiddingFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the bidding screen's injected fields: the application and the provider of its view model.
 */
public abstract class TenderBiddingFragmentMembersInjector implements MembersInjector<LorvoVioTenderBiddingFragment> {
    public static void injectApp(LorvoVioTenderBiddingFragment instance, MainApplication app) {
        instance.app = app;
    }

    @SuppressWarnings("unchecked")
    public static void injectPresenter(LorvoVioTenderBiddingFragment instance, Provider provider) {
        instance.viewModelProvider = (Provider<CyvaRaViewModel>) provider;
    }
}
