/*
 * Contract for the presenter behind MainClientView. The hosting screen forwards its lifecycle
 * callbacks, intents, deep links, back presses and state saving to it, along with user actions
 * such as refresh, FAB clicks, location requests and review info.
 */
package app.clientmain

import android.content.Intent
import android.os.Bundle
import app.analytics.events.AnalyticsAlias
import app.base.MvpPresenter
import com.google.android.play.core.review.ReviewInfo

interface MainClientPresenter : MvpPresenter<MainClientView> {
    fun onStart()
    fun onNewIntent(intent: Intent?)
    fun onPause()
    fun onAnalyticsEvent(event: AnalyticsAlias)
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()
    fun onBackPressed(): Boolean
    fun onDeepLink(intent: Intent?)
    fun onRefresh()
    fun onFabClick()
    fun onStop()
    fun onSaveInstanceState(outState: Bundle)
    fun onReturnFromBackground()
    fun destroy()
    fun onLocationRequested()
    fun onReviewInfo(reviewInfo: ReviewInfo)
    fun onShowTriggerDialog()
}
