package app.factory2

import android.content.Context
import app.analytics.events.AnalyticsManager
import com.obsazo.taxi.rides.core.data.UserProfileStore

/**
 * The courier form's analytics (ScreenFactory builds it for CityCourierFormAnalyticsHandler, which
 * names the events it tracks).
 */
class CityCourierFormAnalytics(
    private val analyticsManager: AnalyticsManager,
    private val userProfileStore: UserProfileStore,
    private val context: Context,
)
