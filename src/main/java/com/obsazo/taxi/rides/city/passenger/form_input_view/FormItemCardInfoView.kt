/*
 * Fills a payment card row from a CardInfoContent. Null hides the row, Details fills icon, number,
 * text color and click action, and any other subtype hides the detail group. The skeleton view is
 * hidden on any non-null content. Views are looked up once in init after inflation and reused on
 * every bind.
 */
package com.obsazo.taxi.rides.city.passenger.form_input_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.obsazo.taxi.rides.core.ui.skeleton.SkeletonLayout
import app.common.loadImage
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import form.FormLayoutIds
import form.FormViewIds
import form.content.CardInfoContent
import app.resources.ColorIds

class FormItemCardInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val skeleton: SkeletonLayout
    private val titleView: TextView
    private val iconView: ImageView
    private var group: Group

    init {
        inflate(context, FormLayoutIds.formItemCardInfo, this)

        skeleton = findViewById(FormViewIds.skeleton)
        group = findViewById(FormViewIds.group)
        titleView = findViewById(FormViewIds.title)
        iconView = findViewById(FormViewIds.icon)
    }

    fun getPaymentMethodIcon(): View = findViewById(FormViewIds.icon)

    fun setContent(content: CardInfoContent?) {
        // A null content hides the whole row and leaves the child views untouched.
        setVisibleOrGone(content != null)

        content?.let {
            skeleton.setVisibleOrGone(false)
            when (val data = content) {
                is CardInfoContent.Details -> {
                    group.setVisibleOrGone(true)
                    iconView.loadImage(data.cardIcon)
                    titleView.text = data.cardNumber
                    // hasErrors switches the number to the error text color, and otherwise it uses
                    // the default one.
                    titleView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (data.hasErrors) ColorIds.errorText else ColorIds.defaultText,
                        )
                    )
                    // Set after the group is shown, so a blank number such as " " still hides the
                    // title.
                    titleView.setVisibleOrGone(data.cardNumber.isNotBlank())
                    setContentDescription(data.contentDescription)
                    // The description and click action belong to the whole row. A null
                    // clickListener leaves a click that does nothing.
                    setDebouncedClickListener {
                        data.clickListener?.invoke()
                    }
                }
                else -> {
                    // The skeleton was already hidden above, so this subtype shows neither
                    // skeleton nor details.
                    group.setVisibleOrGone(false)
                }
            }
        }
    }
}
