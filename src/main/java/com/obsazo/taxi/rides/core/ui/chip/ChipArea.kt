/*
 * A LinearLayout that stacks an optional label, one chip group and an optional help line, and
 * passes chip operations on to that group. The constructor reads the ChipArea attributes and
 * builds an InChipGroup. It then creates the label and help views, but only when their text is
 * non-empty; each is created lazily and is afterwards only hidden or shown. The label is inserted
 * at index 0 and the group goes right after it, wrapped in a HorizontalScrollView when
 * single-line. Enabled and activated state are copied onto each child this class adds, and
 * setError is the only way to change activated.
 */
package com.obsazo.taxi.rides.core.ui.chip

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import app.resources.DefaultAttrs
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.setEnabledRecursively
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class ChipArea @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.chipAreaStyle,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The current group; it is null only until applyGroupStyles runs in init, and withChipGroup
     * throws while it is null.
     */
    private var chipGroup: ChipGroup? = null
    private var error: Boolean = false

    /**
     * These margins, colours and appearances are read once in init and used only when the label or
     * help view is first created, so an existing view never picks up later values.
     */
    private var labelTopMargin: Int = 0
    private var labelBottomMargin: Int = 0
    private var labelStartMargin: Int = 0
    private var labelEndMargin: Int = 0
    private var helpTopMargin: Int = 0
    private var helpBottomMargin: Int = 0
    private var helpStartMargin: Int = 0
    private var helpEndMargin: Int = 0

    private var labelColor: ColorStateList? = null
    private var helpColor: ColorStateList? = null

    /**
     * The read functions replace -1 with 0 when the attribute is missing, and the create functions
     * apply an appearance only when it is above 0.
     */
    private var labelTextAppearance: Int = -1
    private var helpTextAppearance: Int = -1

    /**
     * hasHelpTextView tests for creation without causing it; reading helpTextView creates the view
     * and attaches it.
     */
    private val hasHelpTextView get() = helpTextViewLazy.isInitialized()
    private val helpTextView get() = helpTextViewLazy.value
    private val helpTextViewLazy = lazy(LazyThreadSafetyMode.NONE) { createHelpTextView() }

    private val hasLabelTextView get() = labelTextViewLazy.isInitialized()
    private val labelTextView get() = labelTextViewLazy.value
    private val labelTextViewLazy = lazy(LazyThreadSafetyMode.NONE) { createLabelTextView() }

    /**
     * Gravity for the label, the help text and the InChipGroup rows, stored apart from
     * LinearLayout's own gravity.
     */
    private var gravity: Int = 0
    /**
     * Stays false until init ends, so applyGravity ignores setGravity calls that arrive earlier,
     * such as one from the LinearLayout constructor, while the lazy holders are not yet assigned.
     */
    private var initialized: Boolean = false

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.ChipArea, defStyleAttr, defStyleRes)

        // This is read first because the chip group and the text views copy this value when they
        // are created below.
        gravity = a.getInt(ResourceIds.ChipArea_gravity, Gravity.START)

        // Order matters: the group is added at index 0 before any label exists, the label is then
        // inserted in front of it, and the help view is appended last.
        applyGroupStyles(a, InChipGroup(context))
        readLabelStyles(a)
        readHelpStyles(a)

        // error starts false, so a false attribute leaves activated untouched.
        setError(a.getBoolean(ResourceIds.ChipArea_error, false))
        // This goes through the setEnabled override, which also reaches the group and text views
        // created above.
        isEnabled = a.getBoolean(ResourceIds.ChipArea_enabled, true)

        a.recycle()

        initialized = true
    }

    /**
     * A resource id of 0 clears the text instead of being resolved.
     */
    fun setHelpText(resId: Int) =
        setHelpText(if (resId != 0) resources.getText(resId) else null)

    fun setLabel(resId: Int) =
        setLabel(if (resId != 0) resources.getText(resId) else null)

    /**
     * A view is created only for non-empty text; once it exists, null or empty text keeps it but
     * sets it GONE. E.g. setHelpText(null) on a fresh area creates nothing.
     */
    fun setHelpText(helpText: CharSequence?) {
        if (hasHelpTextView || !helpText.isNullOrEmpty()) {
            helpTextView.text = helpText
            helpTextView.visibility = if (helpText.isNullOrEmpty()) GONE else VISIBLE
        }
    }

    /**
     * Same rule as setHelpText, applied to the label at the top.
     */
    fun setLabel(label: CharSequence?) {
        if (hasLabelTextView || !label.isNullOrEmpty()) {
            labelTextView.text = label
            labelTextView.visibility = if (label.isNullOrEmpty()) GONE else VISIBLE
        }
    }

    /**
     * Each attribute falls back to the group's current value, so an unset attribute keeps the
     * InChipGroup default.
     */
    private fun applyGroupStyles(a: TypedArray, chipGroup: ChipGroup) {
        chipGroup.chipSpacingHorizontal =
            a.getDimensionPixelSize(ResourceIds.ChipArea_chipSpacingHorizontal, chipGroup.chipSpacingHorizontal)
        chipGroup.chipSpacingVertical =
            a.getDimensionPixelSize(ResourceIds.ChipArea_chipSpacingVertical, chipGroup.chipSpacingVertical)

        chipGroup.setSingleLine(a.getBoolean(ResourceIds.ChipArea_singleLine, chipGroup.isSingleLine))
        chipGroup.setSingleSelection(a.getBoolean(ResourceIds.ChipArea_singleSelection, chipGroup.isSingleSelection))
        chipGroup.setSelectionRequired(a.getBoolean(ResourceIds.ChipArea_selectionRequired, chipGroup.isSelectionRequired))

        setChipGroup(chipGroup)
    }

    /**
     * The style fields are stored before setHelpText, because the first non-empty text creates the
     * view from them.
     */
    private fun readHelpStyles(a: TypedArray) {
        helpTextAppearance = a.getResourceId(ResourceIds.ChipArea_helpTextAppearance, 0)
        helpTopMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_helpTextMarginTop, 0)
        helpBottomMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_helpTextMarginBottom, 0)
        helpStartMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_helpTextMarginStart, 0)
        helpEndMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_helpTextMarginEnd, 0)
        helpColor = a.getColorStateList(ResourceIds.ChipArea_helpTextColor)
        setHelpText(a.getString(ResourceIds.ChipArea_helpText))
    }

    /**
     * Same order rule as readHelpStyles: the fields must be set before setLabel can create the
     * label.
     */
    private fun readLabelStyles(a: TypedArray) {
        labelTextAppearance = a.getResourceId(ResourceIds.ChipArea_labelTextAppearance, 0)
        labelTopMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_labelMarginTop, 0)
        labelBottomMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_labelMarginBottom, 0)
        labelStartMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_labelMarginStart, 0)
        labelEndMargin = a.getDimensionPixelSize(ResourceIds.ChipArea_labelMarginEnd, 0)
        labelColor = a.getColorStateList(ResourceIds.ChipArea_labelTextColor)
        setLabel(a.getString(ResourceIds.ChipArea_label))
    }

    /**
     * Pushes the stored gravity to views that already exist; views created later read the field in
     * their create functions.
     */
    private fun applyGravity() {
        if (!initialized) return
        if (hasLabelTextView) labelTextView.gravity = gravity
        if (hasHelpTextView) helpTextView.gravity = gravity
        (chipGroup as? InChipGroup)?.gravity = gravity
    }

    // Indexes past the current chip count become -1, i.e. "append at the end"
    private fun clampIndex(index: Int) = withChipGroup {
        // E.g. with 3 children, index 5 becomes -1, while 3 and -1 pass through unchanged.
        if (index > childCount) -1 else index
    }

    /**
     * Runs action with the group as receiver, so calls inside it resolve to ChipGroup members
     * before ChipArea ones; throws IllegalStateException when no group is set.
     */
    private fun <R> withChipGroup(action: ChipGroup.() -> R): R {
        val group = chipGroup ?: throw IllegalStateException("ChipGroup is not created yet")
        return group.action()
    }

    /**
     * Detaches the previous group (with its scroll wrapper, if any) and detaches the new group
     * from any parent, then inserts the new group below the label. Passing the current group
     * re-wraps it, which setSingleLine relies on, and a fresh HorizontalScrollView is built each
     * time.
     */
    private fun setChipGroup(chipGroup: ChipGroup) {
        this.chipGroup?.let { old ->
            val oldContainer: View = (old.parent as? HorizontalScrollView) ?: old
            // The old container is removed only while it is still a direct child of this view.
            if (oldContainer.parent == this) removeView(oldContainer)
        }
        this.chipGroup = chipGroup
        (chipGroup.parent as? ViewGroup)?.removeView(chipGroup)

        // An id the caller assigned is kept; only an unset id gets the default.
        if (chipGroup.id == NO_ID) chipGroup.id = ViewIds.chipAreaGroup

        // The index is 1 when a label exists, so the group stays below it, and 0 otherwise.
        val indexOffset = if (hasLabelTextView) 1 else 0
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Single-line groups scroll sideways instead of wrapping. Both branches use super.addView,
        // because the override would send a bare ChipGroup back into this method.
        if (chipGroup.isSingleLine) {
            val scrollView = HorizontalScrollView(context).also {
                it.id = ViewIds.chipAreaScroll
                it.isHorizontalScrollBarEnabled = false
                it.addView(chipGroup)
            }
            super.addView(scrollView, indexOffset, layoutParams)
        } else {
            super.addView(chipGroup, indexOffset, layoutParams)
        }

        if (chipGroup is InChipGroup) {
            chipGroup.gravity = gravity
        }

        syncStateWith(chipGroup)
    }

    /**
     * Copies this view's enabled and activated (error) state to a child, so views added after
     * setEnabled or setError match the rest.
     */
    private fun syncStateWith(child: View) {
        child.isEnabled = isEnabled
        child.isActivated = isActivated
    }

    /**
     * Builds the help view from the stored help fields and appends it as the last child; this runs
     * once, on the first read of helpTextView.
     */
    private fun createHelpTextView() = TextView(context).also {
        it.id = ViewIds.chipAreaHelpText
        if (helpTextAppearance > 0) {
            TextViewCompat.setTextAppearance(it, helpTextAppearance)
        }
        val color = helpColor
        if (color != null) {
            it.setTextColor(color)
        }

        it.gravity = gravity
        // TEXT_ALIGNMENT_GRAVITY makes the gravity set above align the text as well.
        it.textAlignment = View.TEXT_ALIGNMENT_GRAVITY

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = helpStartMargin
            marginEnd = helpEndMargin
            topMargin = helpTopMargin
            bottomMargin = helpBottomMargin
        }

        super.addView(it, -1, params)

        syncStateWith(it)
    }

    /**
     * Works like createHelpTextView, but inserts the label at index 0 so it sits above the group.
     */
    private fun createLabelTextView() = TextView(context).also {
        it.id = ViewIds.chipAreaLabel
        if (labelTextAppearance > 0) {
            TextViewCompat.setTextAppearance(it, labelTextAppearance)
        }
        val color = labelColor
        if (color != null) {
            it.setTextColor(color)
        }

        it.gravity = gravity
        it.textAlignment = View.TEXT_ALIGNMENT_GRAVITY

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = labelStartMargin
            marginEnd = labelEndMargin
            topMargin = labelTopMargin
            bottomMargin = labelBottomMargin
        }

        super.addView(it, 0, params)

        syncStateWith(it)
    }

    /**
     * Inflation and the shorter addView overloads all end here: a ChipGroup replaces the current
     * group, a Chip goes into the group at a clamped index, and anything else is added to this
     * layout directly.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        when (child) {
            is ChipGroup -> setChipGroup(child)
            is Chip -> addChip(child, clampIndex(index), params)
            else -> super.addView(child, index, params)
        }

        syncStateWith(child)
    }

    fun getCheckedChipIds() = withChipGroup { checkedChipIds }

    fun getCheckedId() = withChipGroup { checkedChipId }

    /**
     * Counts every child of the group, not just chips; getChips filters to Chip instances.
     */
    fun getChipCount() = withChipGroup { childCount }

    fun getChips(): Sequence<Chip> = withChipGroup { children.filterIsInstance<Chip>() }

    fun addChip(chip: Chip, index: Int, layoutParams: ViewGroup.LayoutParams) {
        // addView inside this block is ChipGroup's own method, so it does not re-enter the
        // ChipArea override.
        withChipGroup {
            addView(chip, index, layoutParams)
        }
        syncStateWith(chip)
    }

    // The activated state is only changed through setError
    override fun setActivated(activated: Boolean) {
    }

    fun setChipSpacing(chipSpacing: Int) {
        withChipGroup { setChipSpacing(chipSpacing) }
    }

    fun setChipSpacingHorizontal(chipSpacingHorizontal: Int) {
        withChipGroup { setChipSpacingHorizontal(chipSpacingHorizontal) }
    }

    fun setChipSpacingHorizontalResource(id: Int) {
        withChipGroup { setChipSpacingHorizontalResource(id) }
    }

    fun setChipSpacingResource(id: Int) {
        withChipGroup { setChipSpacingResource(id) }
    }

    fun setChipSpacingVertical(chipSpacingVertical: Int) {
        withChipGroup { setChipSpacingVertical(chipSpacingVertical) }
    }

    fun setChipSpacingVerticalResource(id: Int) {
        withChipGroup { setChipSpacingVerticalResource(id) }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEnabledRecursively(enabled)
    }

    /**
     * Activated carries the error flag; ViewGroup passes it to the current children, and
     * syncStateWith covers children added later. super is needed because this class's setActivated
     * ignores calls.
     */
    fun setError(value: Boolean) {
        if (error != value) {
            error = value
            super.setActivated(value)
        }
    }

    /**
     * LinearLayout still places its children by this gravity, and the stored copy also aligns the
     * label, the help text and the InChipGroup rows.
     */
    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
        this.gravity = gravity
        applyGravity()
    }

    fun setOnCheckedChangeListener(listener: ChipGroup.OnCheckedStateChangeListener?) {
        withChipGroup { setOnCheckedStateChangeListener(listener) }
    }

    fun setSelectionRequired(isSelectionRequired: Boolean) {
        withChipGroup { this.isSelectionRequired = isSelectionRequired }
    }

    /**
     * Changing the mode re-runs setChipGroup on the same group, which wraps it in or unwraps it
     * from the HorizontalScrollView. Inside the block, this is the group and the bare isSingleLine
     * is the argument.
     */
    fun setSingleLine(isSingleLine: Boolean) {
        withChipGroup {
            if (this.isSingleLine != isSingleLine) {
                this.isSingleLine = isSingleLine
                if (isSingleLine != (this.parent is HorizontalScrollView)) {
                    setChipGroup(this)
                }
            }
        }
    }

    fun setSingleSelection(isSingleSelection: Boolean) {
        withChipGroup { this.isSingleSelection = isSingleSelection }
    }
}
