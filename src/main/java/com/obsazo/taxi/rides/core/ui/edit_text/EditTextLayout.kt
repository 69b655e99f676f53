/*
 * Wraps one TextView input in a styled box and adds a label, help text, a length counter, a start
 * icon or custom view, and an end slot. The end slot switches between a loader, a custom view, a
 * password toggle, a clear button and an icon. The init block reads styled attributes once, in a
 * fixed order, into private fields. Lazily created child views read those fields when first
 * needed. Text changes and child drawable-state changes feed updateEndMode, updateCounterState
 * and, in compact mode, the label slide, so the box tint, end slot and label follow focus and
 * text.
 */
package com.obsazo.taxi.rides.core.ui.edit_text

import androidx.core.content.res.ResourcesCompat
import com.google.android.material.shape.MaterialShapeDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import com.obsazo.taxi.rides.core.ui.loader.LoaderView
import androidx.appcompat.content.res.AppCompatResources
import icons.PasswordIcons
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.resources.AlertIcon
import app.resources.ColorIds
import app.resources.DefaultAttrs
import app.resources.RatingStrings
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.getColorCompat as resolveColor
import app.ui.resolveThemeAttr as resolveResourceId
import app.ui.setEnabledRecursively
import kotlin.math.abs

/**
 * Компонент поля ввода с поддержкой компактного и классического режимов, плавающей подписью,
 * подсказкой помощи, счётчиком, режимом пароля и правым действием.
 *
 * В классическом режиме [textView] хранится в [innerLayout] вместе с боковыми иконками. В
 * компактном режиме он размещается в [compactContentView], а скольжение подписи анимируется по
 * контенту box.
 */
class EditTextLayout
/**
 * defStyleAttr defaults to the theme attribute DefaultAttrs.editTextLayoutStyle, so every styled
 * attribute read in init falls back to that style when the XML leaves it out.
 */
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = DefaultAttrs.editTextLayoutStyle,
) : LinearLayout(context, attrs, defStyleAttr) {

  // The override of setActivated below ignores outside calls, so this setter goes through
  // super.setActivated, which also passes the activated state down to the current child views.
  var isError: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      super.setActivated(value)
    }

  // Loading has the highest priority in updateEndMode. While it is true, the loader hides any
  // custom end view, password toggle, clear button or icon.
  var isLoading: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      updateEndMode()
    }

  var isPassword: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      // safeApply restores the typeface and selection captured before the block. passwordVisible
      // is reset first, while isPassword already holds the new value, so entering password mode
      // always starts with the text hidden.
      textView?.safeApply {
        passwordVisible = false
        if (value) {
          it.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
          // Leaving password mode restores the inputType and transformation method captured in
          // setupTextView. This drops any password variation bits that passwordVisible added.
          it.inputType = inputType
          it.transformationMethod = savedTransformationMethod
        }
      }
      updateEndMode()
      // Reading endButton here creates the button if it does not exist yet. In password mode the
      // button stays enabled even in a disabled layout, matching the rule in setEnabled.
      endButton.isEnabled = isEnabled || value
    }

  var passwordVisible: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      if (isPassword) {
        textView?.safeApply {
          val localInputType = inputType
          // The new type ORs a password variation onto the inputType saved in setupTextView, not
          // onto the view's current type. When shown, the visible-password variation is added.
          // When hidden, the number or text password variation is chosen by the saved class bits.
          // For example, a saved TYPE_CLASS_NUMBER gets TYPE_NUMBER_VARIATION_PASSWORD.
          it.inputType =
            if (value) {
              localInputType or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else if ((localInputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
              localInputType or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            } else {
              localInputType or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        // The announcement is sent only when the button already exists, so this setter never
        // creates it.
        if (hasEndButton)
          endButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
      }
      // This runs even outside password mode. There updateEndButtonState applies an empty image
      // state.
      updateEndButtonState()
    }

  // The field starts false, but readEndAttributes sets it from the style with a default of true.
  // Even when on, the clear button appears only while the input has both text and focus.
  var hasClearButton: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      updateEndMode()
    }

  // The counter shows only if the input also carries an InputFilter.LengthFilter. Without one,
  // updateCounterState hides it whatever this flag says.
  var hasCounterView: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      updateCounterState()
    }

  // Checked only in animateLabel. When false, the compact label jumps straight to its target
  // position instead of sliding.
  var labelAnimationEnabled: Boolean = true

  /** Ресурс подписи; `0` очищает текущую подпись. */
  fun setLabel(resId: Int) {
    label = if (resId != 0) resources.getText(resId) else null
  }

  /** Ресурс подсказки помощи; `0` очищает текущую подсказку помощи. */
  fun setHelpText(resId: Int) {
    helpText = if (resId != 0) resources.getText(resId) else null
  }

  /** Ресурс drawable для левой иконки; `0` удаляет текущую иконку. */
  fun setStartDrawable(resId: Int) {
    setStartDrawable(if (resId != 0) AppCompatResources.getDrawable(context, resId) else null)
  }

  /** Ресурс `ColorStateList` для тонирования левой иконки. */
  fun setStartDrawableTint(resId: Int) {
    ResourcesCompat.getColorStateList(resources, resId, context.theme)?.let { setStartDrawableTint(it) }
  }

  /** Ресурс drawable действия справа. */
  fun setEndDrawable(resId: Int) {
    setEndDrawable(if (resId != 0) AppCompatResources.getDrawable(context, resId) else null)
  }

  /** Drawable действия справа; показывается в режиме Icon. */
  fun setEndDrawable(drawable: Drawable?) {
    // Drawables are compared by reference, so passing the same drawable again does nothing. force
    // reapplies Icon mode, so a new drawable is shown even when the mode stays Icon.
    if (endDrawable != drawable) {
      endDrawable = drawable
      updateEndMode(force = endMode == EndMode.Icon)
    }
  }

  /** Использует явный drawable или скрывает левое иконочное представление при `null`. */
  fun setStartDrawable(drawable: Drawable?) {
    // Passing null before any start icon exists returns without creating the ImageView. Any
    // non-null drawable creates it lazily through startImageView.
    if (!hasStartImageView && drawable == null) return
    startImageView.setImageDrawable(drawable)
    updateStartMode(force = endMode == EndMode.Icon)
  }

  /** Тонирует левую иконку; `null` очищает tint. */
  fun setStartDrawableTint(tint: ColorStateList?) {
    // The tint is stored so that a start icon created later picks it up in createStartIconView.
    startIconTint = tint
    if (hasStartImageView) startImageView.imageTintList = tint
  }

  /**
   * Подпись поля; у обязательного поля дополняется `*`. Присвоение пробела, пустой строки или
   * `null` скрывает её представление.
   */
  var label: CharSequence?
    get() = if (hasLabelTextView) labelTextView.text else null
    set(label) {
      // Passing a blank label when no label view exists yet returns early and does not create the
      // view.
      if (!hasLabelTextView && label.isNullOrBlank()) return
      // For a required field the mark is appended and coloured on its own. For example, "Name"
      // becomes "Name*" with a requiredColor span covering index 4 to 5. updateRequiredMark later
      // uses that span to find and strip the mark.
      val value =
        if (required && !label.isNullOrBlank()) {
          SpannableStringBuilder("$label*").apply {
            setSpan(
              ForegroundColorSpan(requiredColor),
              label.length,
              label.length + 1,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
          }
        } else label
      labelTextView.text = value
      // Blank values are still written to the view, which then hides itself.
      labelTextView.isVisible = !value.isNullOrBlank()
    }

  /**
   * Ошибка/вспомогательный текст: установка пробела или `null` очищает текст и скрывает строку
   * помощи, если нет активного счётчика.
   */
  var helpText: CharSequence?
    get() = if (hasHelpTextView) helpTextView.text else null
    set(helpText) {
      // Same rule as label: blank help text without an existing view returns early. Otherwise
      // visibility is recomputed together with the counter.
      if (!hasHelpTextView && helpText.isNullOrBlank()) return
      helpTextView.text = helpText
      updateHelpTextVisibility()
    }

  // Only a real change calls updateRequiredMark, which gets the previous value and adds or strips
  // the trailing mark on the current label.
  fun setRequired(value: Boolean) {
    val oldValue = required
    if (oldValue != value) {
      required = value
      updateRequiredMark(oldValue)
    }
  }

  // Order matters here. The old input is detached first, which stores its focus in hadFocus. The
  // new one is set up and added. Then isPassword is derived from its inputType before the counter
  // and end mode are refreshed.
  fun setTextView(textView: TextView?) {
    if (this.textView == textView) return
    this.textView?.detachTextView()
    this.textView = textView
    textView?.setupTextView()
    isPassword = isPasswordInputType()
    updateCounterState()
    updateEndMode()
  }

  // A custom start view is inserted at index 0 of the inner layout and gets a default id only if
  // it has none. force refreshes visibility even when the start mode is already Custom.
  fun setCustomStartView(view: View?) {
    if (customStartView == view) return
    customStartView?.removeFromInnerLayout()
    customStartView = view
    if (view != null) view.addCustomView(0, ViewIds.edit_text_custom_start)
    updateStartMode(force = true)
  }

  // A custom end view is appended after every existing child of the inner layout. force makes
  // updateEndMode reapply Custom visibility.
  fun setCustomEndView(view: View?) {
    if (customEndView == view) return
    customEndView?.removeFromInnerLayout()
    customEndView = view
    if (view != null) view.addCustomView(-1, ViewIds.edit_text_custom_end)
    updateEndMode(force = true)
  }

  // setEnabledRecursively pushes the state to the child views. The password toggle is then
  // re-enabled, so it stays clickable in a disabled field.
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    setEnabledRecursively(enabled)
    if (endMode == EndMode.PasswordToggle) endButton.isEnabled = true
  }

  /** Текстовое описание конечной кнопки; используется только для режима Icon. */
  fun setEndButtonContentDescription(contentDescription: CharSequence?) {
    endButtonDescription = contentDescription
    // Without an existing button in Icon mode the description is only stored. applyIconEndMode
    // applies it when Icon mode is entered.
    if (hasEndButton && endMode == EndMode.Icon) {
      updateEndButtonAccessibility()
      endButton.contentDescription = contentDescription
      endButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }
  }

  /** Listener конечного действия; применяется к кнопке в режиме Icon. */
  fun setOnEndButtonClickListener(listener: OnClickListener?) {
    endButtonClickListener = listener
    // Same pattern as the description: the listener is stored and applied by applyIconEndMode if
    // Icon mode is entered later.
    if (hasEndButton && endMode == EndMode.Icon) {
      endButton.setOnClickListener(endButtonClickListener)
      updateEndButtonAccessibility()
    }
  }

  /** Устанавливает `background` box’а, ширину обводки и скругление. */
  fun setBackground(
    fillColor: ColorStateList?,
    strokeColor: ColorStateList?,
    strokeWidth: Float,
    cornerRadius: Float,
  ) {
    // boxBackground is already the inner layout's background, so changing its shape, fill and
    // stroke updates the box without reassigning it.
    boxBackground.apply {
      setCornerSize(cornerRadius)
      setFillColor(fillColor)
      setStroke(strokeWidth, strokeColor)
    }
  }

  override fun setActivated(activated: Boolean) {
    // Состояние activated меняется только через isError.
  }

  // end(), unlike cancel(), drives the label to its final scale and position, so a reattached view
  // does not show a half-finished slide.
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    labelAnimator?.end()
  }

  // Only compact mode needs this pass. The label slide and the input's top padding depend on
  // measured heights and the box height, which exist only after layout.
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (!compactMode) return
    updateLabelAnimation()
    updateLabelPadding()
  }

  override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
    // This routes XML children during inflation. Because && binds tighter than ||, every EditText
    // becomes the input whatever its id. A plain TextView becomes the input only if its id matches
    // inputViewId. Ids matching startViewId or endViewId become custom slots. Internal views go
    // through super.addView and skip this routing.
    when {
      child is EditText || child is TextView && child.id != View.NO_ID && child.id == inputViewId ->
        setTextView(child)
      child != null && child.id != View.NO_ID && child.id == startViewId -> setCustomStartView(child)
      child != null && child.id != View.NO_ID && child.id == endViewId -> setCustomEndView(child)
      else -> super.addView(child, index, params)
    }
  }

  // Built in init before any attribute is read, so startPadding and endPadding are still zero
  // here. readBoxAttributes later sets the real padding through updateInnerPadding. The listener
  // forwards every child drawable-state change to onChildDrawableStateChanged.
  private fun createInnerLayout(): LinearLayout =
    DrawableStateAwareLayout(context)
      .apply {
        id = ViewIds.edit_text_box
        orientation = HORIZONTAL
        background = boxBackground
        minimumHeight = this@EditTextLayout.minHeight
        setPaddingRelative(startPadding, 0, endPadding, 0)
        super@EditTextLayout.addView(this, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
      }
      .also { layout ->
        layout.childDrawableStateListener = { onChildDrawableStateChanged(it) }
      }

  // setAddStatesFromChildren makes the frame report the input's focused or pressed state. That
  // lets onChildDrawableStateChanged react to the frame in compact mode. addToInnerLayout places
  // the frame after any start views.
  private fun createCompactContentView(): FrameLayout =
    FrameLayout(context)
      .apply {
        minimumHeight = this@EditTextLayout.minHeight
        setAddStatesFromChildren(true)
        addToInnerLayout()
      }

  // In classic mode the label sits above the box at index 0 of this vertical layout. In compact
  // mode it is a single-line overlay inside the compact frame, offset by inputPaddingTop, and
  // applyLabelScale scales and translates it.
  private fun createLabelTextView() =
    TextView(context)
      .apply {
        id = ViewIds.edit_text_label
        if (labelTextAppearance > 0)
          androidx.core.widget.TextViewCompat.setTextAppearance(
            this,
            labelTextAppearance,
          )
        textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        setTextColor(labelTextColor)
        includeFontPadding = false
        if (compactMode) {
          setSingleLine(true)
          ellipsize = TextUtils.TruncateAt.END
          compactContentView.addView(
            this,
            FrameLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT,
              LayoutParams.WRAP_CONTENT,
            )
              .apply { topMargin = inputPaddingTop },
          )
        } else {
          super@EditTextLayout.addView(
            this,
            0,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
              .apply {
                marginStart = labelMarginStart
                marginEnd = labelMarginEnd
                topMargin = labelMarginTop
                bottomMargin = labelMarginBottom
              },
          )
        }
        syncEnabledState()
        // labelFor links the label to the input for accessibility. setupTextView and
        // detachTextView keep this link current when the input changes later.
        textView?.let { labelFor = it.id }
      }

  private fun createHelpTextView() =
    TextView(context)
      .apply {
        id = ViewIds.edit_text_help
        if (helpTextAppearance > 0) androidx.core.widget.TextViewCompat.setTextAppearance(this, helpTextAppearance)
        textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        setTextColor(helpTextColor)
        when {
          // If the help row already exists, for example because the counter was created first, the
          // text view replaces that row's Space placeholder at index 0. Otherwise it is added
          // straight below the box with the help margins.
          hasHelpTextLayout ->
            LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
              )
              .apply { weight = 1f }
              .let { layoutParams ->
                // Заменяет заглушку, добавленную при создании строки помощи.
                helpTextLayout.removeViewAt(0)
                helpTextLayout.addView(this, 0, layoutParams)
              }
          else ->
            super@EditTextLayout.addView(
              this,
              -1,
              LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply {
                  marginStart = helpMarginStart
                  marginEnd = helpMarginEnd
                  topMargin = helpMarginTop
                  bottomMargin = helpMarginBottom
                },
            )
        }
        // The help text is hidden from accessibility because InputAccessibilityDelegate folds it
        // into the input's hint or error.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        syncEnabledState()
      }

  private fun createHelpTextLayout() =
    LinearLayout(context)
      .apply {
        orientation = HORIZONTAL
        // An existing help text view is moved out of this layout into the row. Otherwise a Space
        // holds the weighted first slot until createHelpTextView swaps it, so the counter always
        // stays at the end.
        val initialHelperOrSpacer =
          if (hasHelpTextView) {
            (helpTextView.parent as? ViewGroup)?.removeView(helpTextView)
            helpTextView
          } else {
            Space(context)
          }
        addView(
          initialHelperOrSpacer,
          LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1f },
        )
        super@EditTextLayout.addView(
          this,
          -1,
          LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .apply {
              marginStart = helpMarginStart
              marginEnd = helpMarginEnd
              topMargin = helpMarginTop
              bottomMargin = helpMarginBottom
            },
          )
        syncEnabledState()
      }

  private fun createCounterTextView() =
    TextView(context)
      .apply {
        id = ViewIds.edit_text_counter
        if (counterTextAppearance > 0)
          androidx.core.widget.TextViewCompat.setTextAppearance(
            this,
            counterTextAppearance,
          )
        setTextColor(counterTextColor)
        // Reading helpTextLayout here creates the row if needed. The counter is appended after the
        // weighted help slot.
        helpTextLayout.addView(
          this,
          LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart =
              helpMarginStart
          },
        )
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        syncEnabledState()
      }

  private fun View.addCustomView(position: Int, defaultId: Int) {
    // -1 is View.NO_ID. position -1 appends, and 0 puts the view first. Views use MATCH_PARENT
    // height so they fill the box vertically.
    if (id == -1) id = defaultId
    val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    innerLayout.addView(this, position, lp)
    syncEnabledState()
  }

  private fun View.removeFromInnerLayout() {
    innerLayout.removeView(this)
  }

  // Only the current state is copied. Later changes reach the view through setEnabled's recursive
  // pass or the activated dispatch in isError.
  private fun View.syncEnabledState() {
    isEnabled = this@EditTextLayout.isEnabled
    isActivated = this@EditTextLayout.isActivated
  }

  private fun createStartIconView(): ImageView =
    ImageView(context)
      .apply {
        id = ViewIds.edit_text_start_icon
        imageTintList = startIconTint
        setPaddingRelative(startPadding, 0, iconPadding, 0)
        // The width folds the box start padding and icon padding into the icon view. For example,
        // iconSize 24, startPadding 16 and iconPadding 8 give a 48 px wide view. That is why
        // updateInnerPadding drops the box's own start padding once a start mode is active.
        val lp = LayoutParams(
          iconSize + startPadding + iconPadding,
          this@EditTextLayout.minHeight,
        )
        // Only the vertical bits of iconGravity are used for the icon's position in the row.
        lp.gravity = iconGravity and Gravity.VERTICAL_GRAVITY_MASK
        // The icon is inserted at index 0. addToInnerLayout counts it, even while hidden, so the
        // input is always placed after it.
        innerLayout.addView(this, 0, lp)
        isVisible = startMode == StartMode.Icon
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        syncEnabledState()
      }

  private fun createEndIconButton(): ImageButton =
    ImageButton(context)
      .apply {
        id = ViewIds.edit_text_end_button
        imageTintList = endIconTint
        setBackgroundResource(context.resolveResourceId(android.R.attr.selectableItemBackgroundBorderless))
        setPaddingRelative(iconPadding, 0, endPadding, 0)
        // The end button mirrors the start icon: iconPadding and endPadding are part of its width,
        // so the box drops its end padding while an end mode is active.
        val lp = LayoutParams(
          iconSize + iconPadding + endPadding,
          this@EditTextLayout.minHeight,
        )
        lp.gravity = iconGravity and Gravity.VERTICAL_GRAVITY_MASK
        this@EditTextLayout.innerLayout.addView(this, -1, lp)
        isVisible = endMode == EndMode.Icon
        // The first delegate is replaced whenever an end mode is applied. Clear and icon modes
        // remove it, and password mode sets a fresh one.
        setAccessibilityDelegate(PasswordToggleDelegate())
        syncEnabledState()
      }

  private fun createLoaderView(): View =
    LoaderView(context, null, DefaultAttrs.editTextLayoutLoaderStyle)
      .apply {
        id = ViewIds.edit_text_spinner
        // The loader uses margins instead of folded padding, giving the same total width as the
        // end button, iconSize + iconPadding + endPadding.
        val lp = LayoutParams(iconSize, this@EditTextLayout.minHeight)
          .apply {
            marginEnd = endPadding
            marginStart = iconPadding
            gravity = iconGravity and Gravity.VERTICAL_GRAVITY_MASK
          }
        innerLayout.addView(this, -1, lp)
        syncEnabledState()
      }

  private var labelMarginTop = 0
  private var labelMarginBottom = 0
  private var labelMarginStart = 0
  private var labelMarginEnd = 0

  private var helpMarginTop = 0
  private var helpMarginBottom = 0
  private var helpMarginStart = 0
  private var helpMarginEnd = 0

  private var iconSize = 0
  private var iconPadding = 0
  private var iconGravity: Int = Gravity.CENTER_VERTICAL

  private var labelTextAppearance = 0
  private var helpTextAppearance = 0
  private var counterTextAppearance = 0
  private var inputTextAppearance = 0

  private var labelTextColor: ColorStateList? = null
  private var inputTextColor: ColorStateList? = null
  private var hintTextColor: ColorStateList? = null
  private var helpTextColor: ColorStateList? = null
  private var counterTextColor: ColorStateList? = null

  private var startIconTint: ColorStateList? = null
  private var endIconTint: ColorStateList? = null
  private var clearIconTint: ColorStateList? = null
  private var passwordIconTint: ColorStateList? = null
  private var minHeight = 0

  private var startPadding = 0
  private var endPadding = 0
  private var inputPaddingTop = 0
  private var inputPaddingBottom = 0

  // The inputType captured from the input in setupTextView. Password toggling builds on it and
  // isPassword restores it, so it is never overwritten by the variations added later.
  private var inputType = 0
  private var savedTransformationMethod: TransformationMethod? = null
  private var inputGravity = 0

  private var textWatcher: TextWatcher? = null
  // Set in detachTextView when the outgoing input had focus. setupTextView then passes focus to
  // the new input and clears the flag.
  private var hadFocus = false
  private var compactMode = false

  // The last target ratio requested. Float.MIN_VALUE is the smallest positive float, so the
  // initial value never equals 0 or 1 and the first animateLabel call cannot hit the already-there
  // shortcut.
  private var labelExpandRatio = Float.MIN_VALUE
  private var labelAnimator: ValueAnimator? = null

  private val boxBackground = MaterialShapeDrawable()

  private var startMode = StartMode.None
  private var endMode = EndMode.None
  private var endDrawable: Drawable? = null
  private var endButtonDescription: CharSequence? = null
  private var endButtonClickListener: OnClickListener? = null
  private var accessibilityDelegate: InputAccessibilityDelegate? = null
  private var customStartView: View? = null
  private var customEndView: View? = null
  private var startViewId = View.NO_ID
  private var endViewId = View.NO_ID
  private var inputViewId = View.NO_ID

  // Each optional child is built on first access of its property. The has* properties below check
  // isInitialized, so code can skip work without creating views. NONE mode means no locking is
  // used.
  private val labelViewLazy =
    lazy(LazyThreadSafetyMode.NONE) { createLabelTextView() }
  private val startIconLazy =
    lazy(LazyThreadSafetyMode.NONE) { createStartIconView() }
  private val endButtonLazy =
    lazy(LazyThreadSafetyMode.NONE) { createEndIconButton() }
  private val helpTextViewLazy =
    lazy(LazyThreadSafetyMode.NONE) {
      createHelpTextView()
    }
  private val helpTextLayoutLazy =
    lazy(LazyThreadSafetyMode.NONE) {
      createHelpTextLayout()
    }
  private val counterViewLazy =
    lazy(LazyThreadSafetyMode.NONE) {
      createCounterTextView()
    }
  private val compactContentLazy =
    lazy(LazyThreadSafetyMode.NONE) {
      createCompactContentView()
    }
  private val spinnerLazy =
    lazy(LazyThreadSafetyMode.NONE) { createLoaderView() }
  private val requiredColorLazy =
    lazy(LazyThreadSafetyMode.NONE) { resolveRequiredColor(context) }
  private val innerLayout: LinearLayout

  private var textView: TextView? = null

  private var required = false

  private val compactContentView: FrameLayout
    get() = compactContentLazy.value

  private val hasLabelTextView: Boolean
    get() = labelViewLazy.isInitialized()

  private val labelTextView: TextView
    get() = labelViewLazy.value

  private val hasStartImageView: Boolean
    get() = startIconLazy.isInitialized()

  private val startImageView: ImageView
    get() = startIconLazy.value

  private val hasEndButton: Boolean
    get() = endButtonLazy.isInitialized()

  private val endButton: ImageButton
    get() = endButtonLazy.value

  private val hasHelpTextView: Boolean
    get() = helpTextViewLazy.isInitialized()

  private val hasHelpTextLayout: Boolean
    get() = helpTextLayoutLazy.isInitialized()

  private val helpTextLayout: LinearLayout
    get() = helpTextLayoutLazy.value

  private val helpTextView: TextView
    get() = helpTextViewLazy.value

  private val hasCounterTextView: Boolean
    get() = counterViewLazy.isInitialized()

  private val counterTextView: TextView
    get() = counterViewLazy.value

  private val hasSpinner: Boolean
    get() = spinnerLazy.isInitialized()

  private val spinner: View
    get() = spinnerLazy.value

  // Reports whether the input has focus, not this layout. It is false while there is no input.
  private val hasFocus: Boolean
    get() = textView?.hasFocus() == true

  private val hasText: Boolean
    get() = !textView?.text.isNullOrEmpty()

  private val requiredColor: Int
    get() = requiredColorLazy.value

  // The inner layout must exist before attributes are read, because the box, start and end readers
  // touch it or create views inside it. The reader order is deliberate: sizes, margins and colours
  // are read before any reader creates a view that sizes itself from them.
  init {
    orientation = VERTICAL
    innerLayout = createInnerLayout()
    val ta = context.obtainStyledAttributes(attrs, ResourceIds.EditTextLayout, defStyleAttr, 0)
    readBehaviorAttributes(ta)
    readBoxAttributes(ta)
    readLabelAttributes(ta)
    readInputAttributes(ta)
    readStartAttributes(ta)
    readEndAttributes(ta)
    readHelpAttributes(ta)
    readCounterAttributes(ta)
    ta.recycle()
  }

  private fun readBehaviorAttributes(ta: TypedArray) {
    compactMode = ta.getBoolean(ResourceIds.EditTextLayout_compact, false)
    labelAnimationEnabled = ta.getBoolean(ResourceIds.EditTextLayout_labelAnimationEnabled, true)
  }

  private fun readBoxAttributes(ta: TypedArray) {
    inputPaddingTop = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_inputPaddingTop, 0)
    inputPaddingBottom = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_inputPaddingBottom, 0)
    startPadding = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_boxPaddingStart, 0)
    endPadding = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_boxPaddingEnd, 0)
    minHeight = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_boxMinHeight, 0)
    setBackground(
      ta.getColorStateList(ResourceIds.EditTextLayout_boxFillColor),
      ta.getColorStateList(ResourceIds.EditTextLayout_boxStrokeColor),
      ta.getDimension(ResourceIds.EditTextLayout_boxStrokeWidth, 0f),
      ta.getDimension(ResourceIds.EditTextLayout_boxCornerRadius, 0f),
    )
    // The padding is applied now because the inner layout already exists. With no start or end
    // mode yet, both paddings go on the box.
    updateInnerPadding()
  }

  private fun readLabelAttributes(ta: TypedArray) {
    labelTextAppearance = ta.getResourceId(ResourceIds.EditTextLayout_labelTextAppearance, 0)
    labelMarginTop = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_labelMarginTop, 0)
    labelMarginBottom = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_labelMarginBottom, 0)
    labelMarginStart = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_labelMarginStart, 0)
    labelMarginEnd = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_labelMarginEnd, 0)
    labelTextColor = ta.getColorStateList(ResourceIds.EditTextLayout_labelTextColor)
    // required is set before label, so the label setter adds the mark in a single pass.
    setRequired(ta.getBoolean(ResourceIds.EditTextLayout_required, false))
    label = ta.getString(ResourceIds.EditTextLayout_label)
  }
  private fun readInputAttributes(ta: TypedArray) {
    inputTextAppearance = ta.getResourceId(ResourceIds.EditTextLayout_inputTextAppearance, 0)
    inputTextColor = ta.getColorStateList(ResourceIds.EditTextLayout_inputTextColor)
    hintTextColor = ta.getColorStateList(ResourceIds.EditTextLayout_hintTextColor)
    // inputViewId must be known before inflation adds children, because addView matches child ids
    // against it.
    inputViewId = ta.getResourceId(ResourceIds.EditTextLayout_inputViewId, NO_ID)
  }

  private fun readStartAttributes(ta: TypedArray) {
    startIconTint = ta.getColorStateList(ResourceIds.EditTextLayout_startIconTint)
    iconSize = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_iconSize, 0)
    iconPadding = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_iconPadding, 0)
    iconGravity = ta.getInt(ResourceIds.EditTextLayout_iconGravity, iconGravity)
    startViewId = ta.getResourceId(ResourceIds.EditTextLayout_startViewId, NO_ID)
    // iconSize, iconPadding, iconGravity and the tint are read first, because a non-null drawable
    // creates the icon view, which sizes and tints itself from these fields.
    setStartDrawable(ta.getDrawable(ResourceIds.EditTextLayout_startDrawable))
  }

  private fun readEndAttributes(ta: TypedArray) {
    endIconTint = ta.getColorStateList(ResourceIds.EditTextLayout_endIconTint)
    clearIconTint = ta.getColorStateList(ResourceIds.EditTextLayout_clearIconTint)
    passwordIconTint = ta.getColorStateList(ResourceIds.EditTextLayout_passwordIconTint)
    hasClearButton = ta.getBoolean(ResourceIds.EditTextLayout_hasClearButton, true)
    endViewId = ta.getResourceId(ResourceIds.EditTextLayout_endViewId, NO_ID)
    // Tints and icon sizes are ready by now. A drawable here runs updateEndMode with force, which
    // creates the end button in Icon mode.
    setEndDrawable(ta.getDrawable(ResourceIds.EditTextLayout_endDrawable))
  }

  private fun readHelpAttributes(ta: TypedArray) {
    helpTextAppearance = ta.getResourceId(ResourceIds.EditTextLayout_helpTextAppearance, 0)
    helpMarginTop = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_helpMarginTop, 0)
    helpMarginBottom = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_helpMarginBottom, 0)
    helpMarginStart = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_helpMarginStart, 0)
    helpMarginEnd = ta.getDimensionPixelSize(ResourceIds.EditTextLayout_helpMarginEnd, 0)
    helpTextColor = ta.getColorStateList(ResourceIds.EditTextLayout_helpTextColor)
    // Margins and colours are read first because a non-blank helpText creates its view, which
    // takes them at creation.
    helpText = ta.getString(ResourceIds.EditTextLayout_helpText)
  }

  private fun readCounterAttributes(ta: TypedArray) {
    // No input exists yet, so updateCounterState only hides an absent counter. The counter view
    // appears once setTextView refreshes the state.
    hasCounterView = ta.getBoolean(ResourceIds.EditTextLayout_hasCounter, false)
    counterTextAppearance = ta.getResourceId(ResourceIds.EditTextLayout_counterTextAppearance, 0)
    counterTextColor = ta.getColorStateList(ResourceIds.EditTextLayout_counterTextColor)
  }

  /** Снимает или добавляет `*` к текущей подписи после смены признака обязательности. */
  private fun updateRequiredMark(oldValue: Boolean) {
    val label = label
    if (label.isNullOrBlank()) return
    // Removing the mark requires a span with the required colour at the last `*`. The label is
    // then rebuilt as plain text without that trailing `*`.
    if (oldValue && label is Spanned) {
      val requiredMark =
        label.getSpans(0, label.length, ForegroundColorSpan::class.java)
          .firstOrNull { it.hasRequiredColor() && label.endsWithRequiredMark(it) }
      // For example, "Name*" with a required-colour span at index 4 becomes "Name". The label
      // setter then stores it as plain text, since required is now false.
      if (requiredMark != null) this.label = label.toString().dropLast(1)
      // With no matching span the label stays as it is, even if it ends in a plain "*".
      return
    }
    // This is the adding path: reassigning the current label lets the setter append the coloured
    // mark, now that required is true.
    this.label = label
  }

  private fun ForegroundColorSpan.hasRequiredColor(): Boolean = foregroundColor == requiredColor

  // Both the span start and the character must match. A "*" typed as part of the label text
  // without the span is never stripped.
  private fun Spanned.endsWithRequiredMark(span: ForegroundColorSpan): Boolean =
    getSpanStart(span) == length - 1 && this[length - 1].toString() == "*"

  private fun updateInnerPadding() {
    // The start icon and end button carry these paddings inside their own width, so the box keeps
    // its padding only on sides with mode None. For example, with startPadding 16 and a start
    // icon, the box's start padding becomes 0 and the icon supplies the 16.
    val s = if (startMode == StartMode.None) startPadding else 0
    val e = if (endMode == EndMode.None) endPadding else 0
    // Padding is only set on change, because this runs from every start and end mode update.
    if (innerLayout.paddingStart != s || innerLayout.paddingEnd != e) {
      innerLayout.setPaddingRelative(s, 0, e, 0)
    }
  }

  private fun onChildDrawableStateChanged(child: View) {
    // In compact mode the input sits inside compactContentView, so the inner layout sees that
    // frame's state change rather than the input's. In classic mode the input is a direct child.
    // The box drawable takes the child's state, so focus restyles the stroke and fill, and the end
    // slot, icons and label follow.
    if (compactMode && child == compactContentView || child == textView) {
      boxBackground.setState(child.drawableState)
      updateEndMode()
      updateStartIconState()
      updateEndButtonState()
      if (compactMode) updateLabelAnimation()
    }
  }

  private fun updateStartMode(force: Boolean) {
    val nextMode =
      when {
        // The priority is Custom, then Icon, then None. An icon view whose drawable was cleared
        // counts as None and is hidden.
        customStartView != null -> StartMode.Custom
        hasStartImageView && startImageView.drawable != null -> StartMode.Icon
        else -> StartMode.None
      }
    if (startMode == nextMode && !force) return
    startMode = nextMode
    when (nextMode) {
      StartMode.Custom -> applyCustomStartMode()
      StartMode.Icon -> applyIconStartMode()
      StartMode.None -> applyNoneStartMode()
    }
    updateInnerPadding()
  }

  private fun applyCustomStartMode() {
    customStartView?.isVisible = true
    if (hasStartImageView) startImageView.isVisible = false
  }

  private fun applyIconStartMode() {
    customStartView?.isVisible = false
    if (hasStartImageView) {
      startImageView.isVisible = true
      updateStartIconState()
    }
  }

  private fun updateStartIconState() {
    if (hasStartImageView) {
      // The focused state is applied whenever the input has focus or text, so a tint list's
      // focused colour stays after focus leaves a filled field. merge = true adds it to the view's
      // own states.
      startImageView.setImageState(
        when {
          hasFocus || hasText -> intArrayOf(android.R.attr.state_focused)
          else -> intArrayOf()
        },
        true,
      )
    }
  }

  private fun applyNoneStartMode() {
    customStartView?.isVisible = false
    if (hasStartImageView) startImageView.isVisible = false
  }

  // The priority is fixed: loading, custom view, password, clear button (needs the flag, text and
  // focus), icon, none. For example, a focused password field with text shows the toggle, not the
  // clear button. This runs on every keystroke and child state change, so the early return avoids
  // reconfiguring the button when the mode is unchanged.
  private fun updateEndMode(force: Boolean = false) {
    val nextMode =
      when {
        isLoading -> EndMode.Spinner
        customEndView != null -> EndMode.Custom
        isPassword -> EndMode.PasswordToggle
        hasClearButton && hasText && hasFocus -> EndMode.ClearButton
        endDrawable != null -> EndMode.Icon
        else -> EndMode.None
      }
    if (endMode == nextMode && !force) return
    endMode = nextMode
    when (nextMode) {
      EndMode.Spinner -> applySpinnerMode()
      EndMode.Custom -> applyCustomEndMode()
      EndMode.PasswordToggle -> applyPasswordToggleMode()
      EndMode.ClearButton -> applyClearMode()
      EndMode.Icon -> applyIconEndMode()
      EndMode.None -> applyNoneEndMode()
    }
    updateInnerPadding()
    // Sends a content-changed event so accessibility services re-read the button after any mode
    // switch.
    if (hasEndButton) endButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
  }

  private fun applySpinnerMode() {
    // Reading spinner creates the loader on first use. Other modes only hide it if it already
    // exists.
    spinner.isVisible = true
    customEndView?.isVisible = false
    if (hasEndButton) endButton.isVisible = false
  }

  private fun applyCustomEndMode() {
    if (hasSpinner) spinner.isVisible = false
    customEndView?.isVisible = true
    if (hasEndButton) endButton.isVisible = false
  }

  private fun applyPasswordToggleMode() {
    if (hasSpinner) spinner.isVisible = false
    customEndView?.isVisible = false
    // One ImageButton is reused for the toggle, clear and icon modes, so each mode resets image,
    // tint, visibility, click listener, description and delegate. The description is null here
    // because PasswordToggleDelegate supplies the text and checked state.
    endButton.apply {
      setImageResource(PasswordIcons.toggle)
      imageTintList = passwordIconTint
      isVisible = true
      setOnClickListener { togglePasswordVisible() }
      contentDescription = null
      setAccessibilityDelegate(PasswordToggleDelegate())
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
  }

  private fun applyClearMode() {
    if (hasSpinner) spinner.isVisible = false
    customEndView?.isVisible = false
    // The clear button always has a description and a click listener, so it is always exposed to
    // accessibility.
    endButton.apply {
      setImageResource(AlertIcon.ic_clear)
      imageTintList = clearIconTint
      isVisible = true
      setAccessibilityDelegate(null)
      contentDescription = context.getString(RatingStrings.clear_text)
      setOnClickListener { clearText() }
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
  }

  private fun applyIconEndMode() {
    if (hasSpinner) spinner.isVisible = false
    customEndView?.isVisible = false
    // The button is visible only when a drawable is set, and it is exposed to accessibility only
    // with a description or listener.
    endButton.apply {
      setImageDrawable(endDrawable)
      imageTintList = endIconTint
      isVisible = endDrawable != null
      setAccessibilityDelegate(null)
      contentDescription = endButtonDescription
      setOnClickListener(endButtonClickListener)
      updateEndButtonAccessibility()
    }
  }

  private fun applyNoneEndMode() {
    if (hasSpinner) spinner.isVisible = false
    customEndView?.isVisible = false
    if (hasEndButton) endButton.isVisible = false
  }

  private fun updateEndButtonAccessibility() {
    // The button is hidden from accessibility unless it has a non-blank description or a click
    // listener, so a purely decorative icon is not announced.
    endButton.importantForAccessibility =
      if (endButtonDescription?.isNotBlank() == true || endButtonClickListener != null) {
        View.IMPORTANT_FOR_ACCESSIBILITY_YES
      } else {
        View.IMPORTANT_FOR_ACCESSIBILITY_NO
      }
  }

  private fun updateEndButtonState() {
    // state_checked marks the revealed password, so a toggle drawable with a checked state can
    // switch its image.
    if (hasEndButton) endButton.setImageState(
      if (isPassword && passwordVisible) intArrayOf(android.R.attr.state_checked) else intArrayOf(),
      true,
    )
  }

  private fun clearText() {
    // Clearing the text fires the input's TextWatcher, which updates the counter and end mode.
    // With no text left, the clear button gives way to the next end mode. The focus event then
    // points accessibility services back at the input.
    textView?.text = null
    textView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
  }

  /** В компактном режиме прижимает ввод к верху и сдвигает его под видимую подпись. */
  private fun updateLabelPadding() {
    val t = textView ?: return
    val isLabelShown = hasLabelTextView && labelTextView.isVisible
    // With a label shown, the horizontal gravity is kept and the vertical part is replaced by TOP.
    // For example, a saved CENTER_VERTICAL|START becomes START|TOP. Without a label, the gravity
    // captured in setupTextView returns.
    val expectedGravity =
      if (isLabelShown) inputGravity and Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.TOP else inputGravity
    // Gravity and padding are assigned only on change, because this runs inside onLayout and
    // setting them requests another layout.
    if (t.gravity != expectedGravity) t.gravity = expectedGravity
    // The top padding is inputPaddingTop plus the label's unscaled measured height, so typed text
    // starts below the collapsed label. For example, 8 + 16 gives 24 px.
    val expectedPadTop = inputPaddingTop + if (isLabelShown) labelTextView.measuredHeight else 0
    if (t.paddingTop != expectedPadTop)
      t.setPadding(
        t.paddingLeft,
        expectedPadTop,
        t.paddingRight,
        t.paddingBottom,
      )
  }

  private fun updateLabelAnimation() {
    // This is skipped until the label has been measured, because its height drives both the scale
    // and the translation. An empty, unfocused field targets 1, placing the label over the text
    // area. Focus or text targets 0.
    if (!hasLabelTextView || labelTextView.measuredHeight == 0) return
    val expandedShown = hasFocus || hasText
    val targetRatio = if (expandedShown) 0F else 1F
    animateLabel(targetRatio)
  }

  private fun isMultiLine() = textView?.isMultilineEditText() == true

  /** Ratio `1` — подпись развёрнута на месте текста, `0` — свёрнута над ним. */
  private fun animateLabel(targetRatio: Float) {
    // Without animation, or before the first layout, the final scale and position are applied at
    // once and recorded.
    if (!labelAnimationEnabled || !isLaidOut) {
      applyLabelScale(targetRatio)
      labelExpandRatio = targetRatio
      return
    }
    val animator = labelAnimator
    // The current position is the running animator's value. Otherwise it is inferred from
    // translationY, where 0 means collapsed and anything else means expanded.
    val currentRatio =
      when {
        animator != null && animator.isRunning -> animator.animatedValue as Float
        labelTextView.translationY == 0F -> 0F
        else -> 1F
      }
    // If the label is already there or already heading there, no new animator starts. The static
    // scale is reapplied only when nothing runs, which picks up new sizes after each layout.
    if (currentRatio == targetRatio || labelExpandRatio == targetRatio) {
      if (animator == null || !animator.isRunning) applyLabelScale(targetRatio)
      labelExpandRatio = targetRatio
      return
    }
    labelAnimator?.cancel()
    ValueAnimator.ofFloat(currentRatio, targetRatio)
      .apply {
        // The duration scales with the distance left. For example, reversing from 0.4 toward 1
        // covers 0.6, which gives 0.6 × 167 ≈ 100 ms.
        duration = (LABEL_ANIMATION_DURATION_MS * abs(targetRatio - currentRatio)).toLong()
        addUpdateListener { applyLabelScale(it.animatedValue as Float) }
        interpolator = FastOutSlowInInterpolator()
        start()
      }
      .also { labelAnimator = it }
    labelExpandRatio = targetRatio
  }

  private fun applyLabelScale(ratio: Float) {
    // Pivot values are pixel offsets, so the label scales outward from near its top-left corner.
    labelTextView.pivotX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 1F else 0F
    labelTextView.pivotY = 0.5F
    val smallTextSizePx = labelTextView.textSize
    // Without an input, the large size is the label's size plus LABEL_TEXT_SCALE_DELTA_SP
    // converted to pixels.
    val largeTextSizePx =
      textView?.textSize
        ?: (
          TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            LABEL_TEXT_SCALE_DELTA_SP,
            context.resources.displayMetrics,
          ) + smallTextSizePx
          )
    // The scale runs linearly from 1, the label at its own size, to the ratio of input size to
    // label size. For example, a 12 px label and 16 px input give 1.333 at ratio 1 and 1.167 at
    // ratio 0.5.
    val scale = (largeTextSizePx / smallTextSizePx - 1F) * ratio + 1F
    labelTextView.scaleX = scale
    labelTextView.scaleY = scale
    // This moves the label down toward the box's vertical centre, measured from its resting top
    // margin inputPaddingTop. Multi-line inputs use minHeight because their box can grow. For
    // example, a box of 56, inputPaddingTop 8 and a label 16 high at scale 1.25 give 28 − 8 − 10 =
    // 10 px at ratio 1.
    labelTextView.translationY =
      (
        (
          (if (isMultiLine()) minHeight else innerLayout.height) / 2 -
            inputPaddingTop -
            labelTextView.measuredHeight * scale / 2
        ) *
          ratio
      )
    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      // In RTL the label shifts left by the width gained from scaling, so its right edge stays in
      // place. For example, width 100 at scale 1.2 and ratio 1 gives −20 px.
      labelTextView.translationX = (labelTextView.measuredWidth - labelTextView.measuredWidth * scale) * ratio
    }
  }

  private fun togglePasswordVisible() {
    passwordVisible = !passwordVisible
  }

  /** Текстовые и числовые варианты пароля, включая видимые. */
  private fun isPasswordInputType(): Boolean {
    val currentInputType = textView?.inputType ?: return false
    // Only the class and variation bits are compared, so flags do not affect the match. For
    // example, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_NO_SUGGESTIONS
    // counts as a password.
    return when (currentInputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) {
      InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD,
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
      InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
      InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> true
      else -> false
    }
  }

  private fun updateCounterState() {
    // The maximum comes from the first LengthFilter on the input. For example, 5 characters with
    // LengthFilter(20) show "5/20". With no input or no such filter the counter hides.
    val counterConstraint =
      textView
        ?.filters
        ?.firstNotNullOfOrNull { it as? InputFilter.LengthFilter }
    if (hasCounterView && counterConstraint != null)
      setCounterText(
        textView?.text?.length ?: 0,
        counterConstraint.max,
      )
    else hideCounter()
  }

  private fun updateHelpTextVisibility() {
    when {
      hasHelpTextLayout -> {
        // While the counter shows, the help text view stays visible even when blank, so it keeps
        // the weighted space that pushes the counter to the end. The whole row hides only when
        // neither is shown.
        val isCounterEnabled = hasCounterTextView && counterTextView.isVisible
        if (hasHelpTextView)
          helpTextView.isVisible =
            isCounterEnabled || !helpTextView.text.isNullOrBlank()
        val isHelpTextShown = hasHelpTextView && helpTextView.isVisible
        helpTextLayout.isVisible = isHelpTextShown || isCounterEnabled
      }
      hasHelpTextView -> helpTextView.isVisible = !helpTextView.text.isNullOrBlank()
    }
  }

  private fun setCounterText(count: Int, maxLength: Int) {
    counterTextView.text = "${count}/${maxLength}"
    // The counter is shown even when the text length exceeds the maximum. It just reports both
    // numbers.
    counterTextView.isVisible = true
    updateHelpTextVisibility()
  }

  private fun hideCounter() {
    if (hasCounterTextView) {
      counterTextView.isVisible = false
      updateHelpTextVisibility()
    }
  }

  /** Выполняет [action], сохраняя шрифт и выделение. */
  private fun TextView.safeApply(action: (TextView) -> Unit) {
    val selectionStart = selectionStart
    val selectionEnd = selectionEnd
    val typeface = typeface
    action(this)
    this.typeface = typeface
    // Selection is restored only for EditText, since setSelection belongs to it.
    if (this is EditText) setSelection(selectionStart, selectionEnd)
  }

  private fun TextView.setupTextView() {
    // The input's original inputType, transformation method and gravity are captured before
    // anything changes. Password toggling and compact label padding are derived from these saved
    // values.
    this@EditTextLayout.inputType = this.inputType
    savedTransformationMethod = transformationMethod
    inputGravity = this.gravity
    if (this is EditText) {
      // Every text change refreshes the counter and end mode, for example showing or hiding the
      // clear button. Only EditText inputs get this watcher.
      val textWatcher =
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateCounterState()
            updateEndMode()
          }

          override fun afterTextChanged(s: Editable?) {}
        }
      this.addTextChangedListener(textWatcher)
      this@EditTextLayout.textWatcher = textWatcher
    }
    // An input without an id gets a default one, so the label's labelFor can point at it.
    if (this.id == -1) this.id = ViewIds.edit_text_input
    if (inputTextAppearance > 0)
      androidx.core.widget.TextViewCompat.setTextAppearance(
        this,
        inputTextAppearance,
      )
    setTextColor(inputTextColor)
    setHintTextColor(this@EditTextLayout.hintTextColor)
    // The input's own background is removed and the box drawable draws the frame instead.
    // Horizontal padding is zeroed below because the box and icons supply it.
    background = null
    minimumHeight = this@EditTextLayout.minHeight
    if (!isMultiLine())
      minHeight = this@EditTextLayout.minHeight
    ellipsize = TextUtils.TruncateAt.END
    setPadding(0, inputPaddingTop, 0, inputPaddingBottom)
    when {
      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Index 0 draws the input beneath
      // the label overlay in the compact frame.
      compactMode -> compactContentView.addView(this, 0, FrameLayout.LayoutParams(-1, -2))
      else -> addToInnerLayout()
    }
    syncEnabledState()
    if (hasLabelTextView) labelTextView.labelFor = this.id
    setupAccessibility(this)
    // Focus passes to the new input if the replaced input had it. The flag is cleared afterwards,
    // so it never carries over to a later swap.
    if (isEnabled && this@EditTextLayout.hadFocus) requestFocus()
    hadFocus = false
  }

  private fun TextView.detachTextView() {
    // The outgoing input's focus is recorded before it is removed, because removing a focused view
    // drops its focus.
    hadFocus = hasFocus()
    textWatcher?.let {
      removeTextChangedListener(it)
      textWatcher = null
    }
    if (hasLabelTextView) labelTextView.labelFor = View.NO_ID
    // The delegate is removed only if it is this layout's own, so a delegate set by the caller
    // stays on the view.
    clearAccessibilityDelegate()
    if (compactMode) compactContentView.removeView(this) else innerLayout.removeView(this)
  }

  /** Добавляет растягиваемое представление после левого custom view и иконки. */
  private fun View.addToInnerLayout() {
    // The index counts the views that may precede the input: the custom start view and the start
    // icon, even if hidden. For example, with both present the input goes at index 2, before any
    // end views.
    val prevView =
      (customStartView != null).toInt() +
        (if (hasStartImageView) 1 else 0)
    innerLayout.addView(
      this,
      prevView,
      LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1F },
    )
  }

  private fun Boolean.toInt() = if (this) 1 else 0

  private fun setupAccessibility(textView: TextView) {
    // An input that already has its own delegate is left alone. Otherwise one
    // InputAccessibilityDelegate is created once and reused for later inputs.
    if (ViewCompat.hasAccessibilityDelegate(textView)) return
    if (accessibilityDelegate == null) accessibilityDelegate = InputAccessibilityDelegate(this)
    textView.setAccessibilityDelegate(accessibilityDelegate)
  }

  private fun TextView.clearAccessibilityDelegate() {
    // Cleared only when the value from ViewCompat.getAccessibilityDelegate equals this layout's delegate.
    if (ViewCompat.getAccessibilityDelegate(this) == this@EditTextLayout.accessibilityDelegate) setAccessibilityDelegate(null)
  }

  fun getTextView(): TextView? = textView

  private enum class EndMode {
    None,
    Icon,
    ClearButton,
    PasswordToggle,
    Custom,
    Spinner,
  }

  private enum class StartMode {
    None,
    Icon,
    Custom,
  }

  // Subclasses can override getTextContent and getHintContent to change what the input reports to
  // accessibility services.
  open class InputAccessibilityDelegate(private val layout: EditTextLayout) :
    View.AccessibilityDelegate() {

    open fun getTextContent(textView: TextView): CharSequence? {
      return textView.text
    }

    open fun getHintContent(textView: TextView): CharSequence? {
      return textView.hint
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
      super.onInitializeAccessibilityNodeInfo(host, info)
      val editText = host as? TextView ?: return
      val directText = getTextContent(editText)
      val helperText = layout.helpText?.toString()
      // The hint text is the input hint followed by ", " and the help text. In error state the
      // help text is left out here and reported as the node's error instead. For example, hint
      // "Phone" and help "Optional" give "Phone, Optional".
      val labelBuilder =
        SpannableStringBuilder().apply {
          getHintContent(editText)?.let { append(it) }
          if (!layout.isError && !helperText.isNullOrBlank()) {
            if (!isBlank()) append(", ")
            append(helperText)
          }
        }
      info.isContentInvalid = layout.isError
      if (layout.isError) info.error = helperText
      // An empty input reports the combined hint as its text and flags the node as showing hint
      // text.
      info.text =
        if (directText.isNullOrBlank()) labelBuilder
        else directText
      AccessibilityNodeInfoCompat.wrap(info).apply {
        setShowingHintText(directText.isNullOrBlank())
        setHintText(labelBuilder)
      }
    }
  }

  // Presents the end button as a checkable toggle whose checked state is passwordVisible. The
  // passwordVisible setter sends a content-changed event, so this state is read again after each
  // toggle.
  private inner class PasswordToggleDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
      super.onInitializeAccessibilityEvent(host, event)
      event.isChecked = passwordVisible
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
      super.onInitializeAccessibilityNodeInfo(host, info)
      info.isCheckable = true
      info.isChecked = passwordVisible
      info.text = host.context.getString(RatingStrings.password_toggle)
    }
  }

  companion object {
    private const val LABEL_ANIMATION_DURATION_MS = 167L
    private const val LABEL_TEXT_SCALE_DELTA_SP = 2F

    private fun resolveRequiredColor(context: Context): Int = context.resolveColor(ColorIds.requiredColor)
  }

  // A child's refreshDrawableState calls childDrawableStateChanged on its parent. This override
  // passes every such call to the listener and does not call super.
  private class DrawableStateAwareLayout
  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
  ) : LinearLayout(context, attrs, defStyle) {
    var childDrawableStateListener: ((View) -> Unit)? = null

    override fun childDrawableStateChanged(child: View) {
      childDrawableStateListener?.invoke(child)
    }
  }
}

/** Многострочный текстовый ввод. */
private fun TextView.isMultilineEditText(): Boolean =
  (inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_TEXT_FLAG_MULTI_LINE)) ==
    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
