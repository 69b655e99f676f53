/*
 * Static helper that sets the currentActivityProvider field of a BannerWebViewClient, overwriting
 * whatever it held before.
 */
package ui.avatar;

import app.ride.ui.CurrentActivityProvider;

import dagger.MembersInjector;

public abstract class DelegateInjector implements MembersInjector {
    public static void injectDelegate(BannerWebViewClient bannerWebViewClient, CurrentActivityProvider currentActivityProvider) {
        bannerWebViewClient.currentActivityProvider = currentActivityProvider;
    }
}
