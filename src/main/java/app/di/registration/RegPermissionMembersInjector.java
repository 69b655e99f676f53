/*
 * Static setters for a RegPermissionFragment: injectPermissionManager stores the
 * PermissionNotifier in permissionNotifier, and injectPermissionHelper stores the
 * GeoPermissionPresenter in presenter. Both overwrite their field without checks.
 */
package app.di.registration;

import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier;

import com.obsazo.taxi.rides.legacy.feature.registration.permission.RegPermissionFragment;

import dagger.MembersInjector;

public abstract class RegPermissionMembersInjector implements MembersInjector<RegPermissionFragment> {

    public static void injectPermissionManager(RegPermissionFragment instance, PermissionNotifier permissionNotifier) {
        instance.permissionNotifier = permissionNotifier;
    }

    public static void injectPermissionHelper(RegPermissionFragment instance, GeoPermissionPresenter presenter) {
        instance.presenter = presenter;
    }
}
