/*
 * Static helper that stores a MessageNotifier in the messageNotifier field of an AvatarView; the
 * parameter named configStore is that notifier.
 */
package ui.avatar;

import notifier.MessageNotifier;

import com.obsazo.taxi.rides.customViews.AvatarView;

import dagger.MembersInjector;

public abstract class AvatarPresenterInjector implements MembersInjector {
    public static void injectPresenter(AvatarView avatarView, MessageNotifier configStore) {
        avatarView.messageNotifier = configStore;
    }
}
