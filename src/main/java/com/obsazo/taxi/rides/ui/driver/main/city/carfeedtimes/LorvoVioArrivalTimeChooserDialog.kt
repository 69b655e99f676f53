/*
 * A non-cancellable bottom sheet that offers a driver a set of arrival-time buttons for an order.
 * Its TenderBasePresenter, injected from the default app component, receives every lifecycle
 * callback, and the TenderView methods below add the buttons, drive a progress bar and show or
 * hide the action button. A tapped time button passes its index tag to the presenter. The injected
 * component is cleared only when the sheet is really going away, not on a configuration change.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.carfeedtimes

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.order.info.OrderInfoBinder as ArrivalTimeChooserBinder
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.services.workers.DriverLateAlarmWorker
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.google.android.material.button.MaterialButton
import app.component.AppComponentHolder
import app.ride.tender.TenderBasePresenter
import app.ride.tender.TenderView

class LorvoVioArrivalTimeChooserDialog : BaseBottomSheetDialogFragment(), TenderView, View.OnClickListener {

    /**
     * Set by injectArrivalTimeChooser in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: TenderBasePresenter
    /**
     * Null until onViewCreated finds the view, so view callbacks arriving earlier do nothing.
     */
    private var progressBar: ProgressBar? = null
    private var actionButton: Button? = null
    override val layoutRes: Int
        get() = R.layout.fragment_bottom_sheet_city_arrival_time

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before presenter.onCreate, because the presenter field is only
        // assigned here.
        AppComponentHolder.instance.getDefaultComponent().injectArrivalTimeChooser(this)
        presenter.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Started before the view is inflated and paired with stopLoadJob in onDestroyView.
        presenter.startLoadJob()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing only on a real finish keeps the injected component alive across rotation, where
        // onDestroy also runs.
        if (isFinishing) {
            AppComponentHolder.instance.clearDefaultComponent()
            presenter.onDestroy()
        }
    }

    override fun onDestroyView() {
        presenter.stopLoadJob()
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resets the flag so a fragment that was saved and then resumed can again be detected as
        // finishing.
        isStateSaved = false
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        progressBar = view.findViewById(R.id.vv_progress)
        actionButton = view.findViewById(R.id.ib_action)
        // The action button does not close the sheet itself; it hands control to
        // presenter.onDetach.
        actionButton?.setOnClickListener { presenter.onDetach() }
        ArrivalTimeChooserBinder(AppComponentHolder.instance.getDefaultComponent()).bind(view)
        // Attached only after the views are looked up, so the presenter's view callbacks have
        // targets.
        presenter.attachView(this)
        // The close event is tracked on first creation only, not when the fragment is restored.
        if (savedInstanceState == null) {
            presenter.trackOrderClosed()
        }
    }

    private var isStateSaved: Boolean = false

    /**
     * True if the activity is finishing. A pending saved state returns false once and clears the
     * flag. Otherwise the parent chain is walked, stopping at the first parent being removed.
     */
    private val isFinishing: Boolean
        get() {
            if (activity != null && (activity?.isFinishing == true)) {
                return true
            }
            if (isStateSaved) {
                isStateSaved = false
                return false
            }

            var parentFragment = parentFragment
            var parentIsRemoving = false
            while (!parentIsRemoving && parentFragment != null) {
                parentIsRemoving = parentFragment.isRemoving
                parentFragment = parentFragment.parentFragment
            }

            return isRemoving || parentIsRemoving
        }


    override fun setProgress(time: Int) {
        progressBar?.progress = time
    }

    override fun showOrderNotification(time: Long, orderId: Long, timeInMils: Int) {
        DriverLateAlarmWorker.scheduleAlarm(requireContext(), time, orderId, timeInMils)
    }

    override fun showTimerReset() {
        actionButton?.visibility = View.VISIBLE
    }

    override fun setMaxProgress(time: Int) {
        progressBar?.visibility = View.VISIBLE
        // The max is scaled by 1000, so a time of 30 gives a max of 30000, and setProgress values
        // must use that same scale.
        progressBar?.max = time.times(1000)
    }

    override fun hideLoading() {
        actionButton?.visibility = View.GONE
    }

    override fun showCarFeedTime(time: Int, i: Int) {
        // Converts dp to pixels: at density 2.0 the 16dp margin becomes 32px and the 50dp height
        // becomes 100px.
        val density = Resources.getSystem().displayMetrics.density
        val btn = MaterialButton(requireActivity())
        // onClick reads this tag back as the option index.
        btn.tag = i
        btn.text = "$time ${getString(R.string.min)}"
        val lp =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = (16 * density).toInt()
        lp.topMargin = margin
        lp.leftMargin = margin
        lp.rightMargin = margin
        btn.layoutParams = lp
        btn.minHeight = (50 * density).toInt()
        btn.transformationMethod = null // remove transformation text to upper case
        val ll = requireView().findViewById<LinearLayout>(R.id.ll_arrival_time)
        // Inserted at child index 4 + i, so the layout must already hold at least that many
        // children.
        ll.addView(btn, MAX_TIME_OPTIONS / 2 + i)
        btn.setOnClickListener(this)
    }

    override fun showLoading() {
        (activity as? AbstractionAppCompatActivity)?.showLoadingOverlay()
    }

    override fun showError() {
        (activity as? AbstractionAppCompatActivity)?.showLoader()
    }

    override fun showCarFeedDialog() {
        progressBar?.visibility = View.GONE
    }

    override fun close() {
        // Allows dismissal even after onSaveInstanceState has run.
        dismissAllowingStateLoss()
    }

    override fun onClick(view: View) {
        // The tag cast assumes only the buttons created in showCarFeedTime use this listener.
        if (view is Button) presenter.onCarFeedTimeSelected(view.tag as Int)
    }

    companion object {
        const val MAX_TIME_OPTIONS = 8
        private var screenTag = "lorvoVioArrivalTimeChooserDialog"

        fun getScreenTag(): String {
            return screenTag
        }
    }

}
