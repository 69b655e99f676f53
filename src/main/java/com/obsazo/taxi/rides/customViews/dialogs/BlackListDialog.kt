/*
 * A non-cancelable bottom sheet that asks for confirmation before blacklisting a user. newInstance
 * stores the user id and the passenger flag in the fragment arguments. onAttach takes the listener
 * from the parent fragment, or else from the activity, and fails if neither implements
 * BlackListClientListener. onViewCreated swaps in passenger texts when needed and wires both
 * buttons to the listener; neither tap dismisses the sheet here.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import databinding.BlackListDialogBinding
import app.common.setDebouncedClickListener

class BlackListDialog : BaseBottomSheetDialogFragment() {

  companion object {
    private const val USER_ID_KEY = "userId"
    private const val IS_PASSENGER_KEY = "isPassenger"
    fun newInstance(userId: Long, isPassenger: Boolean) = BlackListDialog().apply {
      arguments = Bundle().apply {
        putLong(USER_ID_KEY, userId)
        putBoolean(IS_PASSENGER_KEY, isPassenger)
      }
    }
  }

  private val binding by ViewBindingDelegate(this, BlackListDialogBinding::class)
  /**
   * Read lazily on the first confirm tap. A missing key throws IllegalArgumentException, and a
   * non-Long value throws ClassCastException. The value is then kept for this instance.
   */
  private val userId by lazy {
    val value = requireArguments().get(USER_ID_KEY)
      ?: throw IllegalArgumentException("The Fragment ${this@BlackListDialog} does not have an argument with the key \"$USER_ID_KEY\"")
    value as? Long
      ?: throw ClassCastException("Can't cast an argument with the key \"$USER_ID_KEY\" to ${Long::class.javaObjectType}")
  }
  /**
   * Uses the same checks as userId, and is first read in onViewCreated.
   */
  private val isPassenger by lazy {
    val value = requireArguments().get(IS_PASSENGER_KEY)
      ?: throw IllegalArgumentException("The Fragment ${this@BlackListDialog} does not have an argument with the key \"$IS_PASSENGER_KEY\"")
    value as? Boolean
      ?: throw ClassCastException("Can't cast an argument with the key \"$IS_PASSENGER_KEY\" to ${Boolean::class.javaObjectType}")
  }

  private var listener: BlackListClientListener? = null

  override val layoutRes: Int = R.layout.bottom_sheet_buttons

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The parent fragment takes precedence over the activity. error() throws IllegalStateException
    // when neither matches, so attaching without a listener crashes.
    listener = parentFragment as? BlackListClientListener
            ?: activity as? BlackListClientListener
                    ?: error("blackListDialog requires a listener")
  }

  override fun onDetach() {
    // Cleared on detach so the host is not referenced; after that, the null-checked calls in the
    // button handlers do nothing.
    listener = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Back presses and outside taps do not close the sheet, so it stays until it is dismissed from
    // code.
    isCancelable = false
    // When the flag is false, the texts from the layout are kept.
    if (isPassenger) {
      binding.subtitleText.text = getString(R.string.add_driver_to_blacklist_passenger_subtitle)
      binding.titleText.text = getString(R.string.add_driver_to_blacklist_passenger_title)
      binding.blacklistButtonPositive.text = getString(R.string.add_driver_to_blacklist_passenger_yes)
      binding.button.text = getString(R.string.add_driver_to_blacklist_passenger_no)
    }
    binding.blacklistButtonPositive.setDebouncedClickListener {
      listener?.onBlacklistConfirm(userId)
    }

    // Unlike the positive button, this listener is not debounced.
    binding.button.setOnClickListener {
      listener?.onBlacklistCancel()
    }
  }

  interface BlackListClientListener {
    fun onBlacklistConfirm(userId: Long)
    fun onBlacklistCancel()
  }

}
