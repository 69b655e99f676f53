/*
 * Single static setter that assigns a StatusRelay to the events field of a CanReviewLaterDialog,
 * without checking it.
 */
package app.di.providers;

import com.obsazo.taxi.rides.ui.client.reviewDriver.CanReviewLaterDialog;

import dagger.MembersInjector;

public abstract class CanReviewLaterDialogMembersInjector implements MembersInjector<CanReviewLaterDialog> {

    public static void injectViewModel(CanReviewLaterDialog instance, StatusRelay events) {
        instance.events = events;
    }
}
