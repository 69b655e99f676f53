/*
 * Shows a full-width dialog anchored to the bottom of the screen, with one button for each
 * top-level problem reason, and reports the tapped reason's id to a listener. The injected
 * tender's stage decides which reason list is fetched from the injected reasons manager, and that
 * list is turned into buttons while the view is created. Injection must therefore be done before
 * onCreateView runs. The listener is found in onAttach and cleared in onDetach. The view binding
 * is held only from onCreateView to onDestroyView.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.ReasonData
import com.obsazo.taxi.rides.core.data.data.ReasonsAlias
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapV2Fragment
import com.google.android.material.button.MaterialButton
import app.component.AppComponentHolder
import app.ui.binding8.ScrollContentBinding
import javax.inject.Inject

/**
 * [DialogFragment] for selecting one of the predefined driver problem reasons.
 * The source of reasons depends on the current tender stage.
 */
class LorvoVioOrderProblemChooserDialog : AbstractionDialogFragment(), View.OnClickListener {

    /**
     * Set only between onCreateView and onDestroyView, so the safe calls on it do nothing outside
     * that span.
     */
    private var binding: ScrollContentBinding? = null
    /**
     * Stays null when neither the parent fragment nor the host activity implements the interface,
     * so taps are then ignored.
     */
    private var listener: ProblemChooserDialogListener? = null

    @Inject
    lateinit var reasonsManager: ReasonsManager

    /** Current driver tender used to decide which reasons variant should be loaded. */
    @Inject
    lateinit var masterTender: LorvoVioTender

    override fun releaseResources() {
    }

    /**
     * Fills the lateinit fields from the component keyed by the parent's tenderId. The dialog must
     * be a child of one of the two navigation map fragments, or loadReasons fails on the
     * uninitialized fields.
     */
    override fun initialize() {
        val fragment = parentFragment
        when (fragment) {
            is DriverNavigationMapFragment -> {
                AppComponentHolder.instance
                    .getKeyedComponent(fragment.tenderId)
                    .injectOrderProblemChooser(this)
            }

            is DriverNavigationMapV2Fragment -> {
                AppComponentHolder.instance
                    .getKeyedComponent(fragment.tenderId)
                    .injectOrderProblemChooser(this)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the host activity.
        listener = when {
            parentFragment is ProblemChooserDialogListener -> parentFragment as ProblemChooserDialogListener
            hostActivity is ProblemChooserDialogListener -> hostActivity as ProblemChooserDialogListener
            else -> null
        }
    }

    override fun onClick(v: View) {
        if (v is Button) {
            // The tag was stored as an Int by addReasonButton, and only those reason buttons get
            // this class as their click listener.
            val id = v.tag as Int
            listener?.onProblemReasonSelected(id, v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppThemeTransparentBackgroundFullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollContentBinding.inflate(inflater, container, false)

        // Bundle.getString falls back to the default when the value is null, so newInstance(null)
        // shows the default prompt.
        arguments?.let {
            binding?.text?.text = it.getString(ARGUMENT_TITLE, getString(R.string.please_describe))
        }

        // Needs binding to be set already, because the buttons are added into its contentLayout.
        loadReasons()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so the dialog and its window already exist when they are
        // adjusted.
        configureWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes the dialog without reporting a reason; dismissAllowingStateLoss does not throw if
        // the state has already been saved.
        binding?.button?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun configureWindow() {
        dialog?.let {
            val window = it.window
            window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val lp = window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = lp
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun loadReasons() {
        // Either of these two stages selects the after-arrival cancel reasons; any other stage
        // selects the done-problems list.
        val isAfterDriverArrived =
            this.masterTender.getMainTenderStage() == "driverarrived" ||
                    this.masterTender.getMainTenderStage() == "clientcoming"
        // Falls back to an empty string when there is no main order.
        val orderId = this.masterTender.mainOrder?.orderTypeId ?: ""

        // A null result adds no buttons.
        val reasons: ArrayList<ReasonData>? = if (isAfterDriverArrived) {
            reasonsManager.getReasons(ReasonsAlias.DRIVER_CANCEL_AFTER_DRIVER_ARRIVED, orderId)
        } else {
            reasonsManager.getReasons(ReasonsAlias.DRIVER_DONE_PROBLEMS, orderId)
        }

        var currentPosition = 0
        reasons?.forEach {
            // Only reasons whose parentId is null or 0 get a button, and the position counts only
            // those. For example, [A top, B child, C top] places A at 0 and C at 1.
            if (it.parentId == null || it.parentId == 0L) {
                addReasonButton(it, currentPosition++)
            }
        }
    }

    private fun addReasonButton(reason: ReasonData, pos: Int) {
        // Converts 16 dp to pixels with the system density; at density 2.0 this gives a 32 px
        // bottom margin.
        val paddings = 16 * Resources.getSystem().displayMetrics.density
        hostActivity?.let {
            val button = MaterialButton(it)

            // The Long id is narrowed to Int here, which is the value onClick reads back and
            // passes on.
            button.tag = reason.id.toInt()
            button.text = reason.text
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = paddings.toInt()
            button.layoutParams = lp
            button.transformationMethod = null //turn off automatic toUpperCase()

            // The offset of one leaves the layout's first child in place, so position 0 goes to
            // index 1 and the reasons follow in list order.
            binding?.contentLayout?.addView(button, pos + 1)

            button.setOnClickListener(this)
        }
    }

    interface ProblemChooserDialogListener {
        fun onProblemReasonSelected(id: Int, v: View)
    }

    companion object {

        const val ARGUMENT_TITLE = "title"

        /**
         * The title is read in onCreateView and may be null.
         */
        fun newInstance(title: String?) =
            LorvoVioOrderProblemChooserDialog().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_TITLE, title)
                }
            }
    }
}
