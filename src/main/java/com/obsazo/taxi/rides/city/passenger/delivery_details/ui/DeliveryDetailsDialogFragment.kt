/*
 * Shows a bottom sheet where the passenger edits delivery details, and keeps it in step with
 * DeliveryDetailsViewModel. User input goes one way: edit fields, the switch and the buttons call
 * view-model setters and click handlers. State comes back the other way: each state field is
 * collected on its own and written into one view. One-off commands from the view model drive the
 * side effects, such as returning results and dismissing, opening the contact picker, or showing
 * the comment dialog or the insurance sheet. Results from the contact picker and the comment
 * dialog are passed back into the view model.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui

import app.delivery.CallAction
import app.delivery.DismissAction
import app.delivery.MessageAction
import app.delivery.OpenAddressPicker
import app.delivery.OpenCommentDialogCommand
import app.common.appComponent
import app.common.booleanToString
import extensions.collectLeaked
import app.common.collectViewCommands
import app.common.requiredArgument
import app.common.sendActivityResult
import app.common.setChildFragmentResultListener
import app.common.setDebouncedCheckedChangeListener
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import com.obsazo.taxi.rides.core.common.mvvm.viewModels as viewModel
import features.FeatureToggler
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog3.DialogFactory
import com.obsazo.taxi.rides.city.passenger.delivery_details.databinding.DeliveryDetailsFragmentBinding
import app.deliverydetails.DeliveryDetailsComponent
import app.visibility.DeliveryDetailsParams
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.core.widget.doAfterTextChanged
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.deliveryinsurance.DeliveryInsuranceFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import javax.inject.Inject

class DeliveryDetailsDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * The params are stored under "ARG_PARAMS", which is the same key the requiredArgument
         * delegate reads, so the two strings must change together.
         */
        fun newInstance(params: DeliveryDetailsParams) = DeliveryDetailsDialogFragment()
            .apply {
                arguments = bundleOf("ARG_PARAMS" to params)
            }
    }

    override val hasKeyboardSupport = true

    override val layoutRes = R.layout.delivery_details_fragment

    /**
     * This is set only by the injection in onAttach, and the lazy viewModel delegate calls it, so
     * viewModel must not be accessed before attach.
     */
    @Inject
    lateinit var viewModelProvider: DeliveryDetailsViewModel.Factory

    @Inject
    lateinit var featureToggler: FeatureToggler

    private val params: DeliveryDetailsParams by requiredArgument("ARG_PARAMS")
    private val viewModel: DeliveryDetailsViewModel by viewModel { viewModelProvider.create(params) }
    private val binding: DeliveryDetailsFragmentBinding by ViewBindingDelegate(this, DeliveryDetailsFragmentBinding::class)

    /**
     * This is registered in a field initializer so that registration happens while the fragment is
     * being created, before it is started, as AndroidX requires.
     */
    private val pickContactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onContactPicked(it)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every injected field is already set when the
        // base class's attach logic runs.
        DeliveryDetailsComponent.createFactory()
            .create(appComponent)
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
        collectViewCommands(viewModel.commands, ::handleCommand)
        // The request key is the same string that handleCommentResult reads the comment from in
        // the result bundle.
        setChildFragmentResultListener("RESULT_OPTIONS_PICKER_COMMENT_DIALOG") {
            handleCommentResult(it)
        }
    }

    private fun setupListeners() = with(binding) {
        root.setOnBackClickListener { viewModel.onBackPressed() }
        deliveryDetailsDoorToDoorSwitch.setDebouncedCheckedChangeListener { _, isChecked -> onDoorToDoorToggled(isChecked) }
        // The onTextChanged argument does nothing. afterTextChanged sends the whole text on every
        // change, and that includes changes made by setTextKeepState in the state collectors
        // below.
        deliveryDetailsSenderEdittext.addTextChangedListener(onTextChanged = { _, _, _, _ -> }, afterTextChanged = {
            viewModel.setPickupAddress(it.toString())
        })
        deliveryDetailsRecipientEdittext.addTextChangedListener(onTextChanged = { _, _, _, _ -> }, afterTextChanged = {
            viewModel.setDropoffAddress(it.toString())
        })
        // This reads from the field itself instead of the callback argument. It also fires when a
        // picked contact's number is written back by the recipientPhone collector.
        deliveryDetailsRecipientPhoneEdittext.doAfterTextChanged {
            viewModel.setPhoneNumber(deliveryDetailsRecipientPhoneEdittext.text.toString())
        }
        deliveryDetailsRecipientPhone.setOnEndButtonClickListener {
            viewModel.onCallClicked()
        }
        deliveryDetailsDescriptionText.setDebouncedClickListener {
            viewModel.onPaymentClicked()
        }
        deliveryDetailsButtonDone.setDebouncedClickListener {
            viewModel.onAddressClicked()
        }
        // The cell's visibility is decided once, at setup, from featureToggler.isEnabled(). A
        // later toggle change does not update it.
        cellTop.setVisibleOrGone(featureToggler.isEnabled())
        cellTop.setDebouncedClickListener {
            viewModel.onMessageClicked()
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // Each collector gets a selector that picks one state field and a block that writes that
        // value into the matching view. This keeps the mapping from state to views one field per
        // call.
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.isDoorToDoorVisible }) {
            binding.deliveryDetailsDoorToDoor.isVisible = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.doorToDoorLabel }) {
            binding.deliveryDetailsDoorToDoor.title = it
            binding.deliveryDetailsDoorToDoorSwitch.contentDescription = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.isDoorToDoorChecked }) {
            binding.deliveryDetailsDoorToDoorSwitch.isChecked = it
            binding.deliveryDetailsGroupDoorToDoor.isVisible = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.senderAddressHint }) {
            binding.deliveryDetailsSenderEdittext.hint = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.senderAddress }) {
            // setTextKeepState replaces the text but keeps the TextView's other state, such as the
            // cursor selection.
            binding.deliveryDetailsSenderEdittext.setTextKeepState(it)
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.recipientAddressHint }) {
            binding.deliveryDetailsRecipientEdittext.hint = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.recipientAddress }) {
            binding.deliveryDetailsRecipientEdittext.setTextKeepState(it)
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.isRecipientPhoneVisible }) {
            binding.deliveryDetailsRecipientPhone.isVisible = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.isRecipientPhoneRequired }) {
            binding.deliveryDetailsRecipientPhone.setRequired(it)
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.recipientPhoneLabel }) {
            binding.deliveryDetailsRecipientPhone.label = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.recipientPhoneHint }) {
            binding.deliveryDetailsRecipientPhone.setEndButtonContentDescription(it)
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.recipientPhone }) {
            // Rewriting the text only when it differs stops a feedback loop with
            // doAfterTextChanged. For example, if the user types "12", setPhoneNumber("12")
            // updates the state, this check finds "12" already shown, and the field is left alone.
            if (binding.deliveryDetailsRecipientPhoneEdittext.text.toString() != it)
                binding.deliveryDetailsRecipientPhoneEdittext.setTextKeepState(it)
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.isDescriptionRequired }) {
            binding.inputLayout.setRequired(it)
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.descriptionLabel }) {
            binding.deliveryDetailsDescriptionText.hint = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.description }) {
            // Unlike the address and phone fields, this field has no text listener. Plain setText
            // is used, and the same value also becomes its content description.
            binding.deliveryDetailsDescriptionText.setText(it)
            binding.deliveryDetailsDescriptionText.contentDescription = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.isSentToDrivers }) {
            binding.deliveryDetailsButtonDone.isEnabled = it
        }
        state.collectLeaked({ viewLifecycleOwner ?: this@DeliveryDetailsDialogFragment }, { it.sentToDriversLabel }) {
            binding.deliveryDetailsButtonDone.setText(it)
        }
    }

    private fun handleCommand(command: ViewCommand) {
        // A ViewCommand that matches none of these branches is ignored.
        when (command) {
            is OpenAddressPicker -> finishWithDetails(command)
            is DismissAction -> dismissDialog()
            is CallAction -> pickContact()
            is OpenCommentDialogCommand -> showCommentDialog(command)
            is MessageAction -> showDeliveryInsurance()
        }
    }

    private fun handleCommentResult(result: Bundle) {
        // getString returns null when the bundle has no such key, and that null is passed straight
        // to setNote.
        val comment = result.getString("RESULT_OPTIONS_PICKER_COMMENT_DIALOG")
        viewModel.setNote(comment)
    }

    @SuppressLint("Range")
    private fun readPhoneNumber(uri: Uri?): String {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        var mobile: String? = null
        uri?.let {
            val cursor = context?.contentResolver?.query(it, projection, null, null, null)
            cursor?.use {
                it.moveToFirst()
                mobile = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
        }
        return mobile ?: ""
    }

    private fun showCommentDialog(command: OpenCommentDialogCommand) {
        // The dialog is shown in childFragmentManager, so its result reaches the child fragment
        // result listener set in onViewCreated.
        DialogFactory
            .createCommentDialog(command.comment, command.hint)
            .show(childFragmentManager, DialogFactory::class.simpleName)
    }

    private fun pickContact() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK)
        // Setting the MIME type to phone data makes the picker return a uri for a phone row, and
        // readPhoneNumber can read NUMBER from that row.
        contactPickerIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        pickContactLauncher.launch(contactPickerIntent)
    }

    private fun showDeliveryInsurance() =
        DeliveryInsuranceFragment()
            .show(childFragmentManager, DeliveryInsuranceFragment::class.simpleName)

    private fun onContactPicked(result: ActivityResult) {
        val data: Intent? = result.data
        // A cancelled pick, or a result without a data uri, leaves the phone number unchanged.
        if (result.resultCode == Activity.RESULT_OK && data?.data != null) {
            val contactUri: Uri? = data.data
            // The number goes to setPhoneNumber, and the recipientPhone collector then shows it in
            // the phone field.
            val number = readPhoneNumber(contactUri)
            viewModel.setPhoneNumber(number)
        }
    }

    private fun finishWithDetails(command: OpenAddressPicker) {
        // Two results are sent, each under a key equal to its result name: the details object
        // itself, and the door-to-door flag turned to a string by booleanToString and then to an
        // Int. toIntOrNull gives null if that string is not a number.
        sendActivityResult("RESULT_DELIVERY_DETAILS", "RESULT_DELIVERY_DETAILS" to command.details)
        sendActivityResult(
            "SET_PRICE_OPTIONS_COUNT_CHANGED",
            "SET_PRICE_OPTIONS_COUNT_CHANGED" to booleanToString(command.details.isDoorToDoorChecked).toIntOrNull()
        )
        // Dismissal comes after both results are sent, so they are dispatched while the fragment
        // is still attached.
        dismissDialog()
    }

    /**
     * The door-to-door switch forwards its checked state to setCashEnabled.
     */
    private fun onDoorToDoorToggled(enabled: Boolean) = viewModel.setCashEnabled(enabled)

    /**
     * dismissAllowingStateLoss lets a command that arrives after the state has been saved still
     * close the sheet, where a plain dismiss would throw IllegalStateException.
     */
    private fun dismissDialog() = dismissAllowingStateLoss()
}
