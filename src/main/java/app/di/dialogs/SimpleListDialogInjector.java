/*
 * Holds static setters that fill the list dialog's AnalyticsManager and UserProfileStore fields.
 * The method named injectDialogPresenter sets analyticsManager, and neither method checks for
 * null.
 */
package app.di.dialogs;

import app.analytics.events.AnalyticsManager;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.customViews.dialogs.SimpleListDialog;

import dagger.MembersInjector;

public abstract class SimpleListDialogInjector implements MembersInjector<SimpleListDialog> {

    public static void injectDialogPresenter(SimpleListDialog instance, AnalyticsManager dialogPresenter) {
        instance.analyticsManager = dialogPresenter;
    }

    public static void injectDataRepositoryList(SimpleListDialog instance, UserProfileStore userProfileStore) {
        instance.user = userProfileStore;
    }
}
