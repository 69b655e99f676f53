/*
 * Navigation control that shows a short-lived message banner, either a positive-coloured route
 * re-search notice or a negative-coloured missing-GPS notice. The message is chosen by getMessage
 * from the model's new state, the previously seen state and whether location is unavailable.
 * attachToModel subscribes to the state and location-availability channels and stores their
 * closeables. The banner's visibility is driven through FadeAnimator, which hides it whenever
 * there is no message to show.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ru.alneria.sdk.ResourceIds
import ru.alneria.sdk.databinding.DgisNavigatorMessageControlBinding
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.ui.FadeAnimator

internal class MessageControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationControl(context, attrs, defStyle) {
    private val binding = DgisNavigatorMessageControlBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
    )

    init {
        // Starts hidden so nothing appears before the first message is chosen.
        binding.root.visibility = INVISIBLE
    }

    private val fadeAnimator = FadeAnimator(binding.root, 200.milliseconds, 500.milliseconds,
        displayDuration = 2000.milliseconds)

    private var state: State? = null

    override fun attachToModel(model: Model) {
        closeables.add(model.stateChannel.connect {
            // Runs before the field is overwritten, so getMessage receives the old value as
            // prevState.
            updateMessage(it, state, !model.locationAvailable)
            state = it
        })
    
        closeables.add(model.locationAvailableChannel.connect {
            // Re-evaluates using the model's current state and the last state recorded by the
            // state subscription.
            updateMessage(model.state, state, !it)
        })
    }

    private fun updateMessage(state: State, prevState: State?, badLocation: Boolean) {
        val message = getMessage(state, prevState, badLocation)
        if (message == Message.NONE) {
            fadeAnimator.setVisible(false)
            return
        }

        when (message) {
            Message.ROUTE_RESEARCH -> {
                binding.dgisNavigatorMessageText.setTextColor(
                    binding.root.context.getThemeColor(ResourceIds.attr.dgis_positiveTextColor))
                binding.dgisNavigatorMessageText.text =
                    context.getString(ResourceIds.string.dgis_navi_route_re_search)
            }
            Message.BAD_LOCATION -> {
                binding.dgisNavigatorMessageText.setTextColor(
                    binding.root.context.getThemeColor(ResourceIds.attr.dgis_negativeTextColor))
                binding.dgisNavigatorMessageText.text =
                    context.getString(ResourceIds.string.dgis_navi_missing_gps)
            }
            else -> {}
        }

        // The missing-GPS message gets its own background; every other message uses the default
        // one.
        val backgroundDrawable = if (message == Message.BAD_LOCATION) {
            ResourceIds.drawable.dgis_navigator_message_background_no_gps
        } else {
            ResourceIds.drawable.dgis_navigator_message_background
        }
        binding.root.setBackgroundResource(backgroundDrawable)

        fadeAnimator.setVisible(true)
    }
}
