/*
 * Hosts the driver rating form as the presenter's passive view: it inflates the binding, gets the
 * presenter from the component built in initLayout, and forwards rating changes, submit, cancel
 * and back to it. The presenter pushes text, avatar, toasts and closing back through the View2
 * methods, and the tender is written to the state bundle so a recreated screen can restore it.
 */
package com.obsazo.taxi.rides.ui.client.dorlanor

import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import app.common.createDialog
import app.common.setPaddingBottom
import app.common.setPaddingTop
import app.component.AppComponentHolder
import app.ui.binding8.RatingFormBinding
import app.camera.image.ImageFileUtils
import javax.inject.Inject
import app.dorlanor.DorlaNorComponent

class DorlaNorDriverActivity : AbstractionAppCompatActivity(), DorlaNorContract.View2 {
	private var binding: RatingFormBinding? = null

	private var subscription: DorlaNorComponent? = null

	@Inject
	lateinit var presenter: DorlaNorContract.Presenter

	/**
	 * With no binding this returns 0, which submitReview treats as no rating chosen.
	 */
	override fun getRating(): Float = binding?.ratingChoice?.rating ?: 0.0f

	override fun getComment(): String = binding?.commentInputEditor?.text.toString()

	/**
	 * Pads the root by the system bar heights and consumes the insets, as edge-to-edge drawing is
	 * enabled in onCreate.
	 */
	private fun applyWindowInsets(): RatingFormBinding? = binding?.also {
		ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
			val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			view.setPaddingTop(bars.top)
			view.setPaddingBottom(bars.bottom)
			WindowInsetsCompat.CONSUMED
		}
	}

	override fun onReviewSkipped() {
		showLoader()
	}

	override fun showToast(text: String) {
		Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
	}

	override fun navigateBack() {
		showLoadingOverlay()
	}

	override fun closeScreen() {
		finish()
	}

	override fun setSubmitVisible(value: Boolean) {
		// 0 and 4 are the platform visible and invisible values, so the hidden view keeps its
		// layout space.
		binding?.commentInput?.visibility = if (value) 0 else 4
	}

	override fun setTripRoute(text: String) {
		binding?.subtitleView?.text = text
	}

	override fun setDriverName(text: String) {
		binding?.titleView?.text = text
	}

	override fun loadAvatar(url: String) {
		binding?.icon?.let { ImageFileUtils.loadImage(it, url) }
	}

	override fun setRatingHint(text: String) {
		binding?.commentInput?.text = text
	}

	override fun initLayout() {
		subscription =
			AppComponentHolder.appComponent.dorlaNorComponent(
				DorlaNorModule(this)
			)
		subscription?.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		binding = RatingFormBinding.inflate(layoutInflater)
		setContentView(binding?.root)
		applyWindowInsets()
		// presenter and subscription come from initLayout, which must have run by now; init reads
		// the tender from the intent or from the state saved below.
		presenter.init(savedInstanceState, intent, subscription)
		binding?.ratingChoice?.setOnRatingBarChangeListener { _, rating, _ ->
			if (rating != null) {
				presenter.setRating(rating)
			}
		}
		binding?.buttonSubmit?.setOnClickListener {
			presenter.submitReview()
		}
		binding?.buttonCancel?.setOnClickListener {
			presenter.handleBack()
		}
	}

	override fun releaseResources() {
		subscription = null
	}

	override fun onDestroy() {
		presenter.onDestroy()
		super.onDestroy()
	}

	/**
	 * super is not called, so the presenter decides between closing the screen and showing the
	 * dialog.
	 */
	override fun onBackPressed() {
		presenter.handleBack()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Written under the same key that init reads back from savedState.
		outState.putString("tender", gson.toJson(presenter.getTender()))
		super.onSaveInstanceState(outState)
	}

	override fun showErrorDialog() {
		createDialog(
			title = getString(R.string.label_myrides_rating_error_msg),
			positiveText = getString(R.string.label_ok),
			canBackKeyPressed = false,
		).show()
	}
}
