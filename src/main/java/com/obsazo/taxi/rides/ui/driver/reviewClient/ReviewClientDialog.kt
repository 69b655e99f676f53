/*
 * Builds its bottom-sheet layout in code and keeps the chosen rating and the current tag list in
 * fields. Tapping a star reloads the tags and the title from the catalog and enables Send, and
 * tapping a tag toggles its activated flag. Send and Skip set reported before dismissing, so
 * onDismiss, which runs on every close, reports a dismissal only when neither of them ran. Without
 * a listener set through setRatingListener, the buttons still close the sheet but report nothing.
 */
package com.obsazo.taxi.rides.ui.driver.reviewClient

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.driver.rating.RatingListener
import app.driver.rating.RatingListenerSetter
import app.driver.rating.ReviewTagAdapter
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obsazo.taxi.rides.data.ReviewTagData
import review.data.ReviewTagCatalog

/**
 * The driver rates the passenger of a finished order: stars, then the tags the server offers for
 * that rating (driver tags of the stored review tag catalog). Send reports the rating and the
 * picked tag ids, Skip reports the order as skipped, and closing the sheet otherwise reports a
 * dismissal, each to the [RatingListener] the host set.
 */
class ReviewClientDialog : BottomSheetDialogFragment(), RatingListenerSetter {

    private var listener: RatingListener? = null

    /**
     * Read from the arguments on each access. Bundle.getLong gives 0 for a missing key, so ids are
     * 0 when the arguments lack them. requireArguments throws when there are no arguments at all.
     */
    private val orderId: Long get() = requireArguments().getLong(ARG_ORDER_ID)
    private val clientId: Long get() = requireArguments().getLong(ARG_CLIENT_ID)

    /**
     * 0 means no star is chosen yet: Send stays disabled and onSendClicked returns early until a
     * rating above 0 arrives.
     */
    private var rating = 0
    private var tags: List<ReviewTagData> = emptyList()
    /**
     * Set by Send and Skip before they dismiss, so the onDismiss that their dismissal triggers
     * does not also report a dismissal.
     */
    private var reported = false

    private val catalog: ReviewTagCatalog? by lazy {
        // A malformed stored catalog leaves the dialog without tags instead of failing.
        runCatching {
            // A missing stored value is parsed as an empty JSON object.
            ReviewTagCatalog(AppPreferences.getInstance(requireContext()).reviewTagsAndTitles ?: "{}")
        }.getOrNull()
    }

    private val tagAdapter = ReviewTagAdapter { tag -> onTagClicked(tag) }

    private var titleView: TextView? = null
    private var sendButton: Button? = null

    override fun setRatingListener(listener: RatingListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp converted to pixels and truncated: at density 2.625 this gives 42.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.choose_rating)
        }
        val ratingBar = RatingBar(context).apply {
            numStars = MAX_RATING
            // Whole stars only, so value.toInt() below loses nothing: a tap on the third star
            // gives 3.0f, which becomes rating 3.
            stepSize = 1f
            // The fromUser check skips changes made from code, so only the driver's own tap
            // reloads the tags.
            setOnRatingBarChangeListener { _, value, fromUser -> if (fromUser) onRatingChanged(value.toInt()) }
        }
        val tagList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tagAdapter
        }
        val send = Button(context).apply {
            setText(R.string.send)
            // Disabled until a rating is chosen, at which point onRatingChanged enables it.
            isEnabled = false
            setOnClickListener { onSendClicked() }
        }
        val skip = Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { onSkipClicked() }
        }
        titleView = title
        sendButton = send
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            addView(title, LinearLayout.LayoutParams(match, wrap))
            addView(ratingBar, LinearLayout.LayoutParams(wrap, wrap))
            addView(tagList, LinearLayout.LayoutParams(match, wrap))
            addView(send, LinearLayout.LayoutParams(match, wrap))
            addView(skip, LinearLayout.LayoutParams(match, wrap))
        }
    }

    override fun onDestroyView() {
        // Clearing the views lets the null-safe calls in onRatingChanged skip them once the view
        // is gone.
        titleView = null
        sendButton = null
        super.onDestroyView()
    }

    private fun onRatingChanged(value: Int) {
        rating = value
        // Each rating change replaces the whole tag list with the catalog's tags for that rating,
        // and with no catalog the list becomes empty.
        tags = catalog?.getDriverReviewTags(value).orEmpty()
        tagAdapter.setItems(tags)
        // The title keeps its previous text when the catalog has none for this rating.
        catalog?.getDriverTagTitle(value)?.let { titleView?.text = it }
        sendButton?.isEnabled = value > 0
    }

    private fun onTagClicked(tag: ReviewTagData) {
        // Toggles the flag on the tag object itself and redraws the same list, so the selection
        // stays in tags until the rating changes.
        tag.activated = !tag.activated
        tagAdapter.setItems(tags)
    }

    private fun onSendClicked() {
        if (rating <= 0) return
        reported = true
        // Ids of the activated tags as strings: for tags 4, 7 and 9 with 4 and 9 active, this
        // gives ["4", "9"].
        val picked = tags.filter { it.activated }.map { it.id.toString() }
        listener?.onRatingSubmitted(orderId, clientId, rating, picked)
        dismissAllowingStateLoss()
    }

    private fun onSkipClicked() {
        reported = true
        listener?.onReviewSkipped(orderId, clientId)
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, including the dismissals from Send and Skip, which have already
        // reported.
        if (!reported) listener?.onRatingDismissed()
    }

    companion object {
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_CLIENT_ID = "clientId"
        private const val MAX_RATING = 5

        fun newInstance(orderId: Long, clientId: Long): ReviewClientDialog = ReviewClientDialog().apply {
            arguments = bundleOf(ARG_ORDER_ID to orderId, ARG_CLIENT_ID to clientId)
        }
    }
}
