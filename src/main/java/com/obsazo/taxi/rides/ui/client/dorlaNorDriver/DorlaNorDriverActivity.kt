/*
 * Hosts a screen where the client rates a driver and leaves a comment, acting as the View for a
 * presenter that the activity's component injects. onCreate inflates the layout, hands the saved
 * state, intent and component to presenter.initialize, and routes the rating bar, submit and close
 * buttons to the presenter. The presenter reads the comment and rating back through the two
 * getters and drives the UI through the show and close callbacks.
 */
package com.obsazo.taxi.rides.ui.client.dorlaNorDriver

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import javax.inject.Inject
import nf.DorlaNorDriverBinding
import of.AppComponent
import uz.DorlaNorDriverComponent
import uz.DorlaNorDriverContract
import uz.DorlaNorDriverPresenterModule
import wj.AvatarLoader

class DorlaNorDriverActivity : AbstractionAppCompatActivity(), DorlaNorDriverContract.View {

    /**
     * Only set by component?.inject in setupComponent, which must have run before onCreate reads
     * it, or the lateinit access throws.
     */
    @Inject
    lateinit var presenter: DorlaNorDriverContract.Presenter
    private var component: DorlaNorDriverComponent? = null

    private var binding: DorlaNorDriverBinding? = null

    protected override fun setupComponent() {
        component = AppComponent.get().createDorlaNorDriverComponent(DorlaNorDriverPresenterModule(this))
        component?.inject(this)
    }

    protected override fun releaseComponent() {
        component = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DorlaNorDriverBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The component is passed along as well as the state, so it must already be built here.
        presenter.initialize(savedInstanceState, intent, component)
        // The rating is forwarded only when the listener gets a non-null value.
        binding?.ratingChoice?.setOnRatingBarChangeListener { _, v: Float?, _ ->
            if (v != null) presenter.setRating(v)
        }
        binding?.submit?.setOnClickListener { onSubmitClick(it) }
        binding?.close?.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        // Both closing paths, this button and back press, go through presenter.cancel.
        presenter.cancel()
    }

    private fun onSubmitClick(view: View) {
        presenter.submit()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        // Stores the presenter's tender as JSON under "tender"; the Bundle saved here is what
        // onCreate later passes to presenter.initialize.
        outState.putString("tender", getGson().toJson(presenter.tender))
        super.onSaveInstanceState(outState)
    }

    override val comment: String
        get() = binding?.comment?.text.toString()

    override val rating: Float
        get() = binding?.ratingChoice?.rating ?: 0.0f

    override fun onPrimaryAction() {
        showProgress();
    }

    override fun onSecondaryAction() {
        hideProgress();
    }

    override fun setRatingVisible(visible: Boolean) {
        // INVISIBLE keeps the subtitle's layout space, so the rest of the screen does not shift
        // when it is toggled.
        binding?.subtitle?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }


    override fun showRateLaterDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.review_intercity_dialog_rate_later))
            .setPositiveButton(R.string.common_ok, null)
            .setCancelable(false)
            .show()
    }

    override fun showToast(text: String) {
        Toast.makeText(getActivityContext(), text, Toast.LENGTH_SHORT).show();
    }

    override fun closeScreen() {
        finish()
    }

    override fun showAvatar(uri: String, bigUri: String) {
        binding?.avatar?.let { AvatarLoader.loadImage(it, uri, bigUri) }
    }

    override fun showTitle(text: String) {
        binding?.title?.text = text
    }

    override fun showSubtitle(text: String) {
        binding?.subtitle?.text = text
    }

    override fun showDriverName(name: String) {
        binding?.driverName?.text = name
    }
    override fun onBackPressed() {
        // super is not called, so back alone does not finish the activity.
        presenter.cancel()
    }
}
