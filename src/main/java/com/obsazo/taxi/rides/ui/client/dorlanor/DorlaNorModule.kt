/*
 * Provides the rating screen's view to the graph and builds its presenter from the review
 * repository and the preferences instance for the context.
 */
package com.obsazo.taxi.rides.ui.client.dorlanor

import android.content.Context
import dagger.Module
import dagger.Provides
import app.prefs.AppPreferences
import app.data.repository.ReviewRepository

@Module
class DorlaNorModule(@get:Provides val view: DorlaNorContract.View2) {
	@Provides
	fun createPresenter(
		repository: ReviewRepository,
		context: Context,
	): DorlaNorContract.Presenter = DorlaNorPresenter(
		repository, AppPreferences.getInstance(context)
	)
}
