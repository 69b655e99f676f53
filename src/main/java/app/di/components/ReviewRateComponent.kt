/*
 * Screen-scoped component for ReviewRateActivity and CanReviewLaterDialog, built through the
 * no-argument Factory.create() that MainComponent.reviewRateComponentFactory() hands out.
 */
package app.di.components

import app.di.screen.ScreenScope as ReviewRateScope
import com.obsazo.taxi.rides.ui.client.reviewDriver.CanReviewLaterDialog
import com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity

@ReviewRateScope
interface ReviewRateComponent {
    fun injectReviewRate(view: ReviewRateActivity)
    fun injectCanReviewLaterDialog(dialog: CanReviewLaterDialog)

    interface Factory {
        fun create(): ReviewRateComponent
    }
}
