package webimscreen;

import app.navigation.BackHandler;

import com.obsazo.taxi.rides.feature.support_chat.webim.ui.WebimChatFragment;

import support.chat.SupportChatPresenter;

/**
 * WebimChatFragment's members injector, as Dagger writes one: each method sets one @Inject field
 * (the presenter, and the back handler the fragment keeps under the name analytics).
 */
public final class ReviewEvents {
    private ReviewEvents() {
    }

    public static void injectPresenter(WebimChatFragment instance, SupportChatPresenter presenter) {
        instance.daggerPresenter = presenter;
    }

    public static void injectBackHandler(WebimChatFragment instance, BackHandler backHandler) {
        instance.analytics = backHandler;
    }
}
