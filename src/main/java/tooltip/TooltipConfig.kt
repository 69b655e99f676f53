/*
 * Settings for one tooltip: the anchor and an optional bounds view, its three texts, the delay
 * before showing, and which clicks dismiss it.
 */
package tooltip

import android.view.View

data class TooltipConfig(
    val anchorView: View,
    val boundsView: View?,
    val titleText: CharSequence?,
    val subtitleText: CharSequence?,
    val buttonText: CharSequence?,
    val delayBeforeShow: Long,
    val dismissOnBackClick: Boolean,
    val dismissOnButtonClick: Boolean,
    val dismissOnTooltipClick: Boolean,
    val dismissOnOutsideClick: Boolean,
)
