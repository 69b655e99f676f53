/*
 * A form input row inflates one layout that holds two sets of views, an older "deprecated" set and
 * a "facelift" set. setContent shows one set and hides the other, depending on content.isFacelift.
 * The facelift path binds texts, images, a shimmer loading state, a background, a horizontal list
 * of popular destinations and a card info view. The deprecated path binds only texts and images.
 * The recycler view, its adapter and its item decoration are created once in init and reused by
 * every later setContent call.
 */
package com.obsazo.taxi.rides.feature.form_input_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import formadapter.FormInputAdapter
import formadapter.FormItemDecoration
import forminput.R
import forminput.TextAccessibilityDelegate
import formmodel.FormInputContent
import formmodel.ImageItem
import formmodel.MiddleTextItem
import formmodel.RecyclerListModel
import formmodel.TextItem
import listeners.RecyclerViewTouchListener
import resources.ResourceUtils
import utils.ViewUtils

class FormInputTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept as a field because bindRecyclerList updates its hint width on every bind.
     */
    private val itemDecoration: FormItemDecoration = FormItemDecoration(context)
    /**
     * Toggled together by setDeprecatedGroupVisibility. The individual bind methods may then hide
     * views again when their item is null.
     */
    private val deprecatedViewIds: List<Int> = listOf(
        R.id.form_input_image_start_deprecated,
        R.id.form_input_text_start_deprecated,
        R.id.form_input_text_middle_deprecated,
        R.id.form_input_text_comment_deprecated,
        R.id.form_input_text_end_deprecated,
        R.id.form_input_image_end_deprecated,
        R.id.form_input_background_deprecated
    )
    /**
     * The facelift middle text, comment and end image are not in this list. Their visibility comes
     * only from the bind methods.
     */
    private val faceliftViewIds: List<Int> = listOf(
        R.id.form_input_image_start,
        R.id.form_input_text_start,
        R.id.form_input_text_end,
        R.id.form_input_background,
        R.id.form_input_shimmer,
        R.id.form_input_recycler_view_popular_destinations,
        R.id.form_input_card_info
    )

    private val recyclerView: RecyclerView
    private val adapter: FormInputAdapter

    init {
        LayoutInflater.from(context).apply {
            // The layout is inflated into this view, so the later findViewById calls resolve
            // against the inflated children.
            inflate(R.layout.view_form_input_text, this@FormInputTextView)

            recyclerView = findViewById(R.id.form_input_recycler_view_popular_destinations)
            adapter = FormInputAdapter(this).apply {
                // Acts only when the submitted list really changed and is non-empty. Resubmitting
                // an equal list, or an empty one, leaves the recycler untouched.
                setOnCurrentListChanged { oldList, newList ->
                    if (oldList != newList && newList.isNotEmpty()) {
                        recyclerView.t1(0)
                    }
                }
            }
            recyclerView.adapter = adapter
            // Items run horizontally and are not reversed.
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // With no item animator, list updates appear without change animations.
            recyclerView.setItemAnimator(null)
            recyclerView.k(itemDecoration)
            recyclerView.setOnTouchListener(RecyclerViewTouchListener(recyclerView))
        }
    }

    /**
     * Null content and non-facelift content both take the deprecated path. For null, the
     * deprecated group is made visible and then the whole view is hidden.
     */
    fun setContent(content: FormInputContent?) {
        if (content != null && content.isFacelift) {
            // Only the facelift path follows content.isVisible. The deprecated path always shows
            // the view when content is non-null.
            ViewUtils.setVisible(this, content.isVisible)

            setDeprecatedGroupVisibility(false)
            setFaceliftGroupVisibility(true)

            setLoading(content.isLoading)
            // The background shows only when both the middle text and the comment text are null or
            // empty.
            setBackgroundVisible(isEmptyContent(content))

            // Looked up once because it is both bound and measured. bindMiddleText runs before
            // measureHintWidth, so the width reflects the newly set hint.
            val faceliftMiddleText = findViewById<TextView>(R.id.form_input_text_middle)
            bindMiddleText(faceliftMiddleText, content.middleText)
            bindTextItem(findViewById(R.id.form_input_text_comment), content.comment)
            bindTextItem(findViewById(R.id.form_input_text_end), content.endText)
            bindTextItem(findViewById(R.id.form_input_text_start), content.startText)
            bindImage(findViewById(R.id.form_input_image_start), content.startImage)
            bindImage(findViewById(R.id.form_input_image_end), content.endImage)
            bindRecyclerList(
                findViewById(R.id.form_input_recycler_view_popular_destinations),
                content.popularDestinations,
                measureHintWidth(faceliftMiddleText)
            )
            findViewById<FormItemCardInfoView>(R.id.form_input_card_info).setContent(content.cardInfo)
        } else {
            setDeprecatedGroupVisibility(true)
            setFaceliftGroupVisibility(false)
            setContentDeprecated(content)
        }
    }

    /**
     * Does not touch the loading state, the background, the list or the card info, because those
     * views were already hidden with the facelift group.
     */
    private fun setContentDeprecated(content: FormInputContent?) {
        if (content != null) {
            ViewUtils.setVisible(this@FormInputTextView, true)
            bindMiddleText(findViewById(R.id.form_input_text_middle_deprecated), content.middleText)
            bindTextItem(findViewById(R.id.form_input_text_comment_deprecated), content.comment)
            bindTextItem(findViewById(R.id.form_input_text_end_deprecated), content.endText)
            bindTextItem(findViewById(R.id.form_input_text_start_deprecated), content.startText)
            bindImage(findViewById(R.id.form_input_image_start_deprecated), content.startImage)
            bindImage(findViewById(R.id.form_input_image_end_deprecated), content.endImage)
        } else {
            ViewUtils.setVisible(this@FormInputTextView, false)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        val shimmer = findViewById<ShimmerFrameLayout>(R.id.form_input_shimmer)
        if (isLoading) {
            // Passing true starts the shimmer animation along with showing it.
            shimmer.showShimmer(true)
        } else {
            shimmer.a()
        }
    }

    private fun setDeprecatedGroupVisibility(isVisible: Boolean) {
        deprecatedViewIds.forEach {
            ViewUtils.setVisible(findViewById(it), isVisible)
        }
    }

    private fun setFaceliftGroupVisibility(isVisible: Boolean) {
        faceliftViewIds.forEach {
            ViewUtils.setVisible(findViewById(it), isVisible)
        }
    }

    /**
     * A null item hides the image. Otherwise the tint, background, icon, description and click are
     * applied.
     */
    private fun bindImage(imageView: ImageView, imageItem: ImageItem?) {
        if (imageItem != null) {
            ViewUtils.setVisible(imageView, true)

            imageItem.tintColorRes?.let { tint ->
                imageView.imageTintList = ContextCompat.getColorStateList(imageView.context, tint)
            }

            // A missing background resource clears any background left from an earlier bind of
            // this reused view.
            imageItem.backgroundRes?.let { background ->
                imageView.setBackgroundResource(background)
            } ?: run {
                imageView.background = null
            }

            bindIcon(imageView, imageItem.iconId, imageItem.iconUrl)
            setAccessibilityDescription(imageView, imageItem.contentDescription)

            // A delay of 0L is passed to the debounced click helper. No listener is set when
            // onClick is null.
            imageItem.onClick?.let { action ->
                ViewUtils.setOnDebouncedClickListener(imageView, 0L) { action() }
            }
        } else {
            ViewUtils.setVisible(imageView, false)
        }
    }

    private fun bindMiddleText(textView: TextView, middleTextItem: MiddleTextItem?) {
        if (middleTextItem != null) {
            ViewUtils.setVisible(textView, true)

            textView.hint = middleTextItem.hint
            textView.text = middleTextItem.text
            setAccessibilityDescription(textView, middleTextItem.contentDescription)

            middleTextItem.onClick?.let { action ->
                ViewUtils.setOnDebouncedClickListener(textView, 0L) { action() }
            }

            // A new TextAccessibilityDelegate is installed on every bind of a non-null middle
            // item.
            ViewCompat.setAccessibilityDelegate(textView, TextAccessibilityDelegate())
        } else {
            ViewUtils.setVisible(textView, false)
        }
    }

    private fun bindTextItem(textView: TextView, textItem: TextItem?) {
        if (textItem != null) {
            ViewUtils.setVisible(textView, true)

            textView.text = textItem.text
            setAccessibilityDescription(textView, textItem.contentDescription)
            // When neither colour field is set, the text keeps its current colour.
            resolveTextColor(textItem)?.let {
                textView.setTextColor(it)
            }
            textItem.onClick?.let { action ->
                ViewUtils.setOnDebouncedClickListener(textView, 0L) { action() }
            }
        } else {
            ViewUtils.setVisible(textView, false)
        }
    }

    private fun bindRecyclerList(
        recyclerView: RecyclerView,
        recyclerListModel: RecyclerListModel?,
        hintWidth: Int
    ) {
        if (recyclerListModel != null) {
            ViewUtils.setVisible(recyclerView, true)

            // The hint width is set before the list is submitted, so the decoration already has
            // the new width when the list updates.
            itemDecoration.setHintWidth(hintWidth)
            adapter.submitList(recyclerListModel.items)
            adapter.setOnItemClick(recyclerListModel.onItemClick)
            // Tapping the list area calls the optional onClick. A null onClick makes the tap do
            // nothing.
            ViewUtils.setOnDebouncedClickListener(recyclerView, 0L) {
                recyclerListModel.onClick?.invoke()
            }
        } else {
            ViewUtils.setVisible(recyclerView, false)
        }
    }

    // Width of the hint text in pixels, or 0 when there is no hint
    private fun measureHintWidth(textView: TextView): Int {
        return if (textView.hint.isNullOrEmpty()) {
            0
        } else {
            // Measured with the view's own paint, so the result follows its current text size. The
            // fraction is cut off, so 57.8 becomes 57.
            textView.paint.measureText(textView.hint.toString()).toInt()
        }
    }

    private fun setBackgroundVisible(isVisible: Boolean) {
        ViewUtils.setVisible(findViewById(R.id.form_input_background), isVisible)
    }

    /**
     * A non-null description makes the view important for accessibility and sets the description.
     * A null description excludes the view instead.
     */
    private fun setAccessibilityDescription(view: View, contentDescription: String?) {
        contentDescription?.let {
            view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            view.contentDescription = it
        } ?: run {
            view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    private fun bindIcon(imageView: ImageView, iconId: Int?, iconUrl: String?) {
        // A URL takes precedence over the resource id, and iconId is still passed to loadImage.
        // When both are null, the current drawable is left as it is.
        if (iconUrl != null) {
            ViewUtils.loadImage(imageView, iconUrl, iconId)
        } else if (iconId != null) {
            imageView.setImageDrawable(ResourceUtils.getDrawableCompat(imageView.context, iconId))
        }
    }

    private fun resolveTextColor(textItem: TextItem): Int? {
        // The attribute is checked before the colour resource. If both are set, colorAttr wins.
        return when {
            textItem.colorAttr != null -> {
                ResourceUtils.getColorFromAttr(context, textItem.colorAttr)
            }
            textItem.colorRes != null -> {
                ResourceUtils.getColorCompat(
                    context,
                    textItem.colorRes
                )
            }
            else -> null
        }
    }

    private fun isEmptyContent(content: FormInputContent): Boolean {
        // For example, middle text "" and a null comment give true, so the background is shown. A
        // comment of "Gate 3" gives false.
        return content.middleText?.text.isNullOrEmpty() &&
                content.comment?.text.isNullOrEmpty()
    }

}
