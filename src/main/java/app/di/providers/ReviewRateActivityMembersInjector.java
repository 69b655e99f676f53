/*
 * Static setters that fill three fields of a ReviewRateActivity: injectNavigator stores the
 * FeatureToggler in extraDependency, injectResources stores the PaymentState in
 * onlineBankInteractor and injectPresenter stores the ReviewView2 in presenter. Each call
 * overwrites its field with no checks.
 */
package app.di.providers;

import features.FeatureToggler;

import com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity;

import dagger.MembersInjector;

import payment3.PaymentState;

public abstract class ReviewRateActivityMembersInjector implements MembersInjector<ReviewRateActivity> {

    public static void injectNavigator(ReviewRateActivity instance, FeatureToggler extraDependency) {
        instance.extraDependency = extraDependency;
    }

    public static void injectResources(ReviewRateActivity instance, PaymentState onlineBankInteractor) {
        instance.onlineBankInteractor = onlineBankInteractor;
    }

    public static void injectPresenter(ReviewRateActivity instance, ReviewView2 presenter) {
        instance.presenter = presenter;
    }
}
