/*
 * A generic bottom sheet with a title, a message, an optional image and up to two buttons, all
 * read from the arguments that newInstance stores. Each button tap passes the dialog's tag to the
 * listener and then dismisses. The listener is the parent fragment, or else the activity; if there
 * is none, a tap only dismisses. The tag is sent with each callback so hosts can tell several of
 * these dialogs apart.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import databinding.BottomSheetDialogBinding

class BottomDialog : BaseBottomSheetDialogFragment() {

  companion object {
    private const val TITLE_KEY = "title"
    private const val MESSAGE_KEY = "msg"
    private const val POSITIVE_KEY = "positive"
    private const val NEGATIVE_KEY = "negative"
    private const val IMAGE_RES_KEY = "img_res"
    private const val DIALOG_TAG_KEY = "dialog_tag"

    fun newInstance(tag:String, title: String, msg:String, @DrawableRes img : Int?,
    positive: String?, negative: String?) = BottomDialog().apply {
      arguments = Bundle().apply {
        putString(TITLE_KEY, title)
        putString(MESSAGE_KEY, msg)
        // A null image is stored as 0, because a Bundle cannot hold a null Int.
        putInt(IMAGE_RES_KEY, img ?: 0)
        putString(POSITIVE_KEY, positive)
        putString(NEGATIVE_KEY, negative)
        putString(DIALOG_TAG_KEY, tag)
      }
    }
  }

  private val title get() = arguments?.getString(TITLE_KEY) ?: ""
  private val message get() = arguments?.getString(MESSAGE_KEY) ?: ""
  /**
   * getInt returns 0 for a missing key, so this is null only when there are no arguments at all;
   * an image left out in newInstance reaches setImage as 0.
   */
  private val imageRes get() = arguments?.getInt(IMAGE_RES_KEY)
  private val positiveText get() = arguments?.getString(POSITIVE_KEY)
  private val negativeText get() = arguments?.getString(NEGATIVE_KEY)
  /**
   * Falls back to a fixed tag when the arguments do not hold one.
   */
  private val dialogTag get() = arguments?.getString(DIALOG_TAG_KEY) ?: "dialog tag"

  private val binding by ViewBindingDelegate(this, BottomSheetDialogBinding::class)

  private var listener : OnBottomDialogListener? = null

  override val layoutRes: Int = R.layout.bottom_sheet_status

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Unlike BlackListDialog, a missing listener is allowed here, and it simply stays null.
    listener = (parentFragment as? OnBottomDialogListener) ?: activity as? OnBottomDialogListener
  }

  override fun onDetach() {
    listener = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.status.setTitle(title)
    binding.status.setSubtitle(message)
    imageRes?.run {
      binding.status.setImage(this)
    }
    // Without positive text, the status button is not given text or a click listener here.
    positiveText?.run {
      binding.status.setButtonText(this)
      binding.status.setOnButtonClickListener {
        listener?.onPositiveConfirmed(dialogTag)
        dismiss()
      }
    }
    // The negative button is shown only when text is given; updateMargins is called after it
    // becomes visible.
    negativeText?.let {
      binding.button.text = it
      binding.button.visibility = View.VISIBLE
      binding.status.updateMargins()
      binding.button.setOnClickListener {
        listener?.onNegative(dialogTag)
        dismiss()
      }
    }

  }

  interface OnBottomDialogListener {
    fun onPositiveConfirmed(tag:String)
    fun onNegative(tag:String)
  }

}
