/*
 * Renders one form input row from a FormInputTextContent using one of two view sets inflated from
 * the same layout: an older set and a facelift set, chosen on each call by isFaceliftEnabled.
 * setContent first shows the chosen set and hides the other. Each bind helper then fills one view
 * from its content part and hides that view when the part is null. Chips go into a horizontal
 * RecyclerView whose adapter and spacing decoration are created once and reused, so each call
 * replaces the list, the offset and the listeners. The init block inflates the layout before any
 * view lookup.
 */
package com.obsazo.taxi.rides.city.passenger.form_input_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.chips.ChipListAdapter
import app.ui.chips.ChipSpacingDecoration
import com.facebook.shimmer.ShimmerFrameLayout
import app.common.loadImageWithCallback
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import form.FormAccessibilityDelegate
import form.FormLayoutIds
import form.FormViewIds
import form.content.ChipsContent
import form.content.FormInputTextContent
import form.content.IconContent
import form.content.InputContent
import form.content.TextContent
import app.resources.DimenIds
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.resolveThemeColor
import app.ride.ui.RecyclerViewClickListener

class FormInputTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by every chips bind. Its extra offset is updated from the hint width on each facelift
     * setContent.
     */
    private val spacingDecoration = ChipSpacingDecoration(context)
    private val deprecatedGroupIds = listOf(
        FormViewIds.deprecatedStartIcon,
        FormViewIds.deprecatedEndText,
        FormViewIds.deprecatedTextField,
        FormViewIds.deprecatedComment,
        FormViewIds.deprecatedStartText,
        FormViewIds.deprecatedBottomText,
        FormViewIds.deprecatedEndIcon,
    )
    private val faceliftGroupIds = listOf(
        FormViewIds.startIcon,
        FormViewIds.endText,
        FormViewIds.startText,
        FormViewIds.editMode,
        FormViewIds.shimmer,
        FormViewIds.chips,
        FormViewIds.textField,
        FormViewIds.bottomText,
        FormViewIds.comment,
        FormViewIds.endIcon,
    )

    /**
     * Clears the old click listener before adding the new one, so a rebind without a clickListener
     * leaves the field unclickable instead of keeping the previous handler.
     */
    private fun bindTextField(textView: TextView, content: InputContent?) {
        if (content != null) {
            textView.setVisibleOrGone(true)
            textView.hint = content.hint
            textView.text = content.text

            applyAccessibility(view = textView, description = content.description)
            textView.setOnClickListener(null)
            content.clickListener?.let { listener ->
                textView.setDebouncedClickListener { listener() }
            }

            ViewCompat.setAccessibilityDelegate(textView, FormAccessibilityDelegate())
        } else {
            textView.setVisibleOrGone(false)
        }
    }

    private fun bindTextValue(textView: TextView, content: TextContent?) {
        if (content != null) {
            textView.setVisibleOrGone(true)
            // The text is flattened to a String and parsed as HTML in legacy mode. Markup such as
            // <b> in content.text is rendered, but spans already on the CharSequence are dropped.
            textView.text = HtmlCompat.fromHtml(content.text.toString(), 0)

            applyAccessibility(view = textView, description = content.description)
            // When neither colorAttr nor color is set, the view keeps the color it had before.
            resolveTextColor(content)?.let { resolvedColor ->
                textView.setTextColor(resolvedColor)
            }

            textView.setOnClickListener(null)
            content.clickListener?.let { listener ->
                textView.setDebouncedClickListener { listener() }
            }
        } else {
            textView.setVisibleOrGone(false)
        }
    }

    private fun bindImage(imageView: ImageView, content: IconContent?) {
        if (content != null) {
            imageView.setVisibleOrGone(true)
            // Tint is replaced only when a color is given, while the background is always either
            // set or cleared.
            content.color?.let { color ->
                imageView.imageTintList = ContextCompat.getColorStateList(imageView.context, color)
            }
            content.background?.let { bg ->
                imageView.setBackgroundResource(bg)
            } ?: imageView.run { background = null }

            bindIcon(imageView, content.icon, content.iconUrl)

            applyAccessibility(view = imageView, description = content.description)
            imageView.setOnClickListener(null)
            content.clickListener?.let { listener ->
                imageView.setDebouncedClickListener { listener() }
            }
        } else {
            imageView.setVisibleOrGone(false)
        }
    }

    /**
     * A URL takes priority over the resource, and the resource id is passed to the loader in that
     * case. When both are null, the image is left as it was.
     */
    private fun bindIcon(imageView: ImageView, icon: Int?, iconUrl: String?) {
        when {
            iconUrl != null -> imageView.loadImageWithCallback(iconUrl, icon)
            icon != null -> imageView.setImageDrawable(with(imageView.context) {
                getDrawableCompat(icon)
            })
        }
    }

    /**
     * With a description, the view is announced by accessibility services. Without one, it is
     * marked not important, and any earlier contentDescription stays on the view.
     */
    private fun applyAccessibility(view: View, description: String?) {
        description?.let {
            view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            view.contentDescription = it
        } ?: run { view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO }
    }

    private fun bindRecyclerList(recyclerView: RecyclerView, content: ChipsContent?, textFieldStartPadding: Int) {
        if (content != null) {
            recyclerView.setVisibleOrGone(true)
            // The offset comes from measureHintWidth, for example 120 px of hint plus the
            // hintPadding dimension.
            spacingDecoration.setExtraOffset(textFieldStartPadding)
            // Submits only when the items differ. Once the list is committed, notifyDataSetChanged
            // rebinds every chip, not just the changed ones.
            if (adapter.currentList != content.items) {
                adapter.submitList(content.items) { adapter.notifyDataSetChanged() }
            }
            adapter.setOnItemClick(content.chipsClickListener)
            // The whole list gets a debounced click that calls content.clickListener when present.
            // Item taps go through setOnItemClick above.
            recyclerView.setDebouncedClickListener { content.clickListener?.invoke() }
        } else {
            recyclerView.setVisibleOrGone(false)
        }
    }

    private fun setEditModeVisibility(isEmpty: Boolean) {
        findViewById<View>(FormViewIds.editMode).setVisibleOrGone(isEmpty)
    }

    private fun setLoading(isLoading: Boolean) {
        val layout = findViewById<ShimmerFrameLayout>(FormViewIds.shimmer)
        if (isLoading) {
            layout.showShimmer(true)
        } else {
            layout.hideShimmer()
        }
    }

    /**
     * Empty when both the main text and the comment are null or empty. For example, textContent
     * null with comment "" gives true, while main text "A" gives false.
     */
    private fun isContentEmpty(content: FormInputTextContent): Boolean =
        content.textContent?.text.isNullOrEmpty() && content.commentTextContent?.text.isNullOrEmpty()

    private fun setFaceliftGroupVisibility(isVisible: Boolean) {
        faceliftGroupIds.forEach { id ->
            findViewById<View>(id).setVisibleOrGone(isVisible)
        }
    }

    private fun setDeprecatedGroupVisibility(isVisible: Boolean) {
        deprecatedGroupIds.forEach { id ->
            findViewById<View>(id).setVisibleOrGone(isVisible)
        }
    }

    /**
     * A theme attribute wins over a color resource when both are set. Null means there is no color
     * to apply.
     */
    private fun resolveTextColor(content: TextContent): Int? = when {
        content.colorAttr != null -> context.resolveThemeColor(content.colorAttr!!)
        content.color != null -> context.getColorCompat(content.color!!)
        else -> null
    }

    /**
     * Returns the hint's drawn width plus hintPadding. An empty or null hint yields just the
     * padding.
     */
    private fun measureHintWidth(textView: TextView): Int {
        val textWidth = if (textView.hint.isNullOrEmpty()) {
            0
        } else {
            textView.paint.measureText(textView.hint.toString()).toInt()
        }
        return textWidth + textView.resources.getDimensionPixelSize(DimenIds.hintPadding)
    }


    private val adapter: ChipListAdapter
    private val recyclerView: RecyclerView


    /**
     * Inflation must come first, because recyclerView and every later findViewById lookup need the
     * layout's views to be attached to this view.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(FormLayoutIds.formInputText, this)
        recyclerView = findViewById(FormViewIds.chips)
        adapter = ChipListAdapter(inflater = inflater).apply {
            // Scrolls back to the first chip whenever a committed list differs from the previous
            // one and has items. An emptied list does not scroll.
            setOnListChanged { previousList, currentList ->
                if (previousList != currentList && currentList.isNotEmpty()) {
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(spacingDecoration)
        recyclerView.setOnTouchListener(RecyclerViewClickListener(recyclerView = recyclerView))
    }

    fun setContent(content: FormInputTextContent?) {
        // A null content, or one whose isFaceliftEnabled is not true, takes the older path, where
        // setContentDeprecated hides the whole view for null.
        if (content?.isFaceliftEnabled != true) {
            setDeprecatedGroupVisibility(true)
            setFaceliftGroupVisibility(false)
            setContentDeprecated(content)
        } else {
            // Group visibility is applied before loading, edit mode and the binds. The facelift
            // group includes the shimmer, edit-mode and bound views, so applying the group after
            // them would reset each one to visible.
            setVisibleOrGone(content.isVisible)
            setDeprecatedGroupVisibility(false)
            setFaceliftGroupVisibility(true)
            setLoading(content.isLoading)
            setEditModeVisibility(isContentEmpty(content))
            val textField = findViewById<TextView>(FormViewIds.textField)
            bindTextField(textField, content.textContent)
            val bottomText = findViewById<TextView>(FormViewIds.bottomText)
            bindTextValue(bottomText, content.bottomTextContent)
            val comment = findViewById<TextView>(FormViewIds.comment)
            bindTextValue(comment, content.commentTextContent)
            val startText = findViewById<TextView>(FormViewIds.startText)
            bindTextValue(startText, content.startTextContent)
            val endText = findViewById<TextView>(FormViewIds.endText)
            bindTextValue(endText, content.endTextContent)
            val startIcon = findViewById<ImageView>(FormViewIds.startIcon)
            bindImage(startIcon, content.startIconContent)
            val endIcon = findViewById<ImageView>(FormViewIds.endIcon)
            bindImage(endIcon, content.endIconContent)
            val chips = findViewById<RecyclerView>(FormViewIds.chips)
            // The hint width is measured after bindTextField has set the hint, so the chip offset
            // follows the current hint.
            bindRecyclerList(chips, content.chipsContent, measureHintWidth(textField))
        }
    }

    /**
     * Binds only the older views for text, comment, start and end text and icons. Bottom text and
     * chips are not bound on this path.
     */
    private fun setContentDeprecated(content: FormInputTextContent?) {
        if (content != null) {
            setVisibleOrGone(true)
            val textField = findViewById<TextView>(FormViewIds.deprecatedTextField)
            bindTextField(textField, content.textContent)
            val comment = findViewById<TextView>(FormViewIds.deprecatedComment)
            bindTextValue(comment, content.commentTextContent)
            val startText = findViewById<TextView>(FormViewIds.deprecatedStartText)
            bindTextValue(startText, content.startTextContent)
            val endText = findViewById<TextView>(FormViewIds.deprecatedEndText)
            bindTextValue(endText, content.endTextContent)
            val startIcon = findViewById<ImageView>(FormViewIds.deprecatedStartIcon)
            bindImage(startIcon, content.startIconContent)
            val endIcon = findViewById<ImageView>(FormViewIds.deprecatedEndIcon)
            bindImage(endIcon, content.endIconContent)
        } else {
            setVisibleOrGone(false)
        }
    }

    /**
     * Returns the start icon of the requested design. The caller must pass the same flag that
     * chose the visible set, or it gets the hidden view.
     */
    fun getIconView(isFaceliftDesignEnabled: Boolean): View = with(this) {
        if (isFaceliftDesignEnabled) {
            findViewById<View>(FormViewIds.startIcon)
        } else {
            findViewById<View>(FormViewIds.deprecatedStartIcon)
        }
    }
}
