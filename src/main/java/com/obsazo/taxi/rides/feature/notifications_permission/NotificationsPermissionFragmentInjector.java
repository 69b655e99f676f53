/*
 * Gives a NotificationsPermissionFragment the factory it uses for its view model, by assigning it
 * to the fragment's field.
 */
package com.obsazo.taxi.rides.feature.notifications_permission;

import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionViewModel.ViewModelProviderFactory;

import dagger.MembersInjector;

public abstract class NotificationsPermissionFragmentInjector implements MembersInjector<NotificationsPermissionFragment> {

    /**
     * The assignment replaces any earlier value. Because it is a plain write, the fragment field
     * must stay non-private and in this package.
     */
    public static void injectPresenter(final NotificationsPermissionFragment notificationsPermissionFragment, final ViewModelProviderFactory factory) {
        notificationsPermissionFragment.viewModelProvider = factory;
    }
}
