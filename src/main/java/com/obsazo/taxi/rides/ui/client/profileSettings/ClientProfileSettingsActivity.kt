/*
 * Profile edit screen that acts as the presenter's view. User events go to the presenter: clicks,
 * back presses, confirm dialog buttons, list dialog results, image crops and city picker results.
 * The presenter calls back to fill the bound views, show dialogs or start other screens.
 * Dependencies come from initLayout, which stores the injector in subscription; onCreate later
 * dereferences it with !!, so initLayout must have run first. Three places read lastNameInput,
 * emailInput, phoneInput and firstNameInput in the same order and pass them as lastName, passport,
 * phone and email.
 */
package com.obsazo.taxi.rides.ui.client.profileSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmDialog
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.customViews.dialogs.SimpleListDialog
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropper2 as ImageCropper
import com.obsazo.taxi.rides.ui.citychoice.CityChoiceActivity
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.google.gson.Gson
import app.ui.binding8.ProfileEditBinding
import app.component.AppComponentHolder
import ui.dialog.SimpleListDialogParams
import app.common.hideKeyboard
import app.common.setDebouncedClickListener
import app.common.setFragmentResultListener
import app.common.setPaddingBottom
import app.common.setPaddingTop
import app.common.setVisibleOrGone
import app.common.showDialog
import app.listdialog.ListDialogResult
import screens.ClientEmailVerificationScreen
import app.ride.ui.SettingsIntentFactory
import app.profile.ProfileSettingsInjector
import java.util.HashMap
import javax.inject.Inject

class ClientProfileSettingsActivity : AbstractionAppCompatActivity(),
    ProfileSettingsContract.View2,
    View.OnClickListener,
    ConfirmDialog.OnConfirmDialogNegativeListener,
    ConfirmDialog.OnConfirmDialogListener {

    @Inject
    lateinit var presenter: ProfileSettingsContract.Presenter

    @Inject
    lateinit var newGson: Gson

    /**
     * Injector set only by initLayout and cleared to null by releaseResources; it is handed to
     * presenter.initialize in onCreate.
     */
    private var subscription: ProfileSettingsInjector? = null

    /**
     * Assigned once in onCreate and never reset here, so every access through binding uses safe
     * calls and does nothing while it is null.
     */
    private var _binding: ProfileEditBinding? = null
    private val binding get() = _binding

    private var imageCropper: ImageCropper? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; every result goes to handleCityResult.
     */
    private val cityPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCityResult(result)
    }

    /**
     * enableEdgeToEdge runs before super.onCreate, so the content draws behind the system bars and
     * applyWindowInsets must add the padding back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Включить отображение edge-to-edge
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Используем ViewBinding
        _binding = ProfileEditBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Настраиваем системные отступы
        applyWindowInsets()

        // Throws NullPointerException if initLayout has not set subscription by this point.
        presenter.initialize(savedInstanceState, subscription!!)
        // The profile is loaded only on first creation; after recreation the presenter gets the
        // saved bundle in initialize instead.
        if (savedInstanceState == null) {
            presenter.loadProfile()
        }

        binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }
        binding?.avatar?.setOnClickListener(this)
        binding?.lastNameInput?.setOnClickListener(this)
        binding?.phoneInput?.setOnClickListener(this)
        binding?.actionsLayout?.setOnClickListener(this)
        binding?.editButton?.setOnClickListener(this)
        binding?.firstNameInput?.setOnClickListener(this)

        binding?.profileLayout?.setDebouncedClickListener { presenter.onLogoutClick() }
        // Focusing firstNameInput, or any edit to its text, resets its color to hint_text through
        // setTitleColor.
        binding?.firstNameInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this.setTitleColor(R.color.hint_text)
            }
        }
        binding?.firstNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                this@ClientProfileSettingsActivity.setTitleColor(R.color.hint_text)
            }
        })

        // Keeps only the characters whose one-character string fully matches the digits_regex
        // resource. It returns null when every character passes, which tells the framework to
        // accept the input unchanged. Otherwise it returns just the passing characters: if 'b'
        // fails and 'a' and 'c' pass, typing "abc" inserts "ac".
        val allowedCharsFilter = object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                val sb = StringBuilder(end - start)
                var ok = true
                for (index in start until end) {
                    val c = source[index]
                    if (c.isAllowedChar()) {
                        sb.append(c)
                    } else {
                        ok = false
                    }
                }
                return when {
                    ok -> null
                    // Styled input keeps its spans: they are copied from the source, starting at
                    // start and running sb.length characters, onto the filtered text at offset 0.
                    source is Spanned -> SpannableString(sb).apply {
                        TextUtils.copySpansFrom(source, start, sb.length, null, this, 0)
                    }

                    else -> sb
                }
            }

            private fun Char.isAllowedChar(): Boolean {
                // The regex is read from resources and compiled again for every character checked.
                return this.toString().matches(getString(R.string.digits_regex).toRegex())
            }
        }
        // One filter instance is shared by both fields, and assigning the array replaces any
        // filters those fields already had.
        binding?.lastNameInput?.filters = arrayOf(allowedCharsFilter)
        binding?.phoneInput?.filters = arrayOf(allowedCharsFilter)
        // The cropper gets its options from the presenter, and each cropped image path is
        // forwarded to presenter.onImageCropped.
        imageCropper = ImageCropper(
            activity = this,
            cropOptions = presenter.getImageCropper(),
            listener = { imagePath -> presenter.onImageCropped(imagePath) }
        )

        // The key matches the dialogType used in showDialogButtons. A bundle value that is not a
        // ListDialogResult is ignored.
        setFragmentResultListener("changeAvatarActionDialog") { (_, bundle) ->
            val params = bundle.get("changeAvatarActionDialog")
            (params as? ListDialogResult)?.let { result ->
                handleAvatarAction(result)
            }
        }

        // The presenter's onResume is called once here at the end of creation, not from the
        // activity's onResume.
        presenter.onResume()
    }

    private fun handleAvatarAction(result: ListDialogResult) {
        // Only results whose name is exactly the avatar dialog key are handled.
        if (result.name.isBlank() || result.name != "changeAvatarActionDialog") return

        // Positions index the buttons array the presenter passed to showDialogButtons, so
        // reordering that array changes which action runs; other positions do nothing.
        when (result.itemClickedPos) {
            0 -> imageCropper?.launchCamera()
            1 -> imageCropper?.launchGallery()
            2 -> presenter.onChangeCityClick()
        }
    }

    /**
     * Top system bar inset pads the root; bottom inset pads only the save button container.
     * Returning CONSUMED stops the insets from being dispatched to child views.
     */
    private fun applyWindowInsets() {
        binding?.let { bnd ->
            ViewCompat.setOnApplyWindowInsetsListener(bnd.root) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Применяем отступ сверху для корневого view
                view.setPaddingTop(systemBarsInsets.top)

                // Применяем отступ снизу для блока кнопки сохранения
                bnd.flProfileSettingsButtonSave.setPaddingBottom(systemBarsInsets.bottom)

                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Runs when the activity comes back from the stopped state, before onStart.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.onStop()
    }

    /**
     * Routes clicks by view id; ids with no branch are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_photo, R.id.ic_settings -> presenter.onPause()
            R.id.actionsLayout -> presenter.onBackPressed()
            R.id.editButton -> {
                // Field-to-argument pairing here matches onBackPressed and onPositiveConfirmed, so
                // a change to one should be applied to all three.
                val lastName = binding?.lastNameInput?.text.toString()
                val passport = binding?.emailInput?.text.toString()
                val phone = binding?.phoneInput?.text.toString()
                val email = binding?.firstNameInput?.text.toString()

                presenter.saveProfile(lastName, phone, email, passport)
            }

            R.id.firstNameInput -> {
                presenter.onEditProfileClick()
            }

            R.id.client_logout -> presenter.onLogoutClick()
        }
    }

    /**
     * The presenter receives the outgoing bundle and the app files directory path, and whatever
     * bundle it returns is what super saves.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val filesPath = applicationContext.filesDir.toString()
        val modifiedOutState = presenter.buildSavedState(outState, filesPath)
        super.onSaveInstanceState(modifiedOutState)
    }

    /**
     * The view is detached before the framework teardown, and presenter.onDestroy runs after it.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Navigation happens only when validateProfile returns true; otherwise the press is consumed
     * and the screen stays.
     */
    override fun onBackPressed() {
        val lastName = binding?.lastNameInput?.text.toString()
        val passport = binding?.emailInput?.text.toString()
        val phone = binding?.phoneInput?.text.toString()
        val email = binding?.firstNameInput?.text.toString()
        if (presenter.validateProfile(lastName, phone, email, passport)) {
            hideKeyboard()
            super.onBackPressed()
        }
    }

    /**
     * Every finish path, including close and the discard button in onNegativeConfirmed, calls
     * presenter.onPhotoClick first.
     */
    override fun finish() {
        presenter.onPhotoClick()
        super.finish()
    }

    private fun openAppSettings() {
        this@ClientProfileSettingsActivity.startActivity(
            SettingsIntentFactory.createIntent(this)
        )
    }

    override fun showMessage(message: String) = showToastOnUi(message)

    override fun hideKeyboard() = (this as android.app.Activity).hideKeyboard()

    /**
     * Progress is shown as a toast of the loading string; hideProgress moves focus to contentFrame
     * and hides no toast.
     */
    override fun showProgress() = showMessage(getString(R.string.loading))

    override fun hideProgress() {
        binding?.contentFrame?.requestFocus()
    }

    override fun showIcon(url: String) {
        binding?.avatar?.setIcon(url)
    }

    override fun showFirstName(firstName: String) {
        // The text is written into lastNameInput.
        binding?.lastNameInput?.setText(firstName)
    }

    override fun hideAvatar() {
        binding?.firstNameInput?.setVisibleOrGone(false)
    }

    override fun showAvatarPlaceholder() {
        binding?.statusText?.setVisibleOrGone(true)
    }

    override fun showAvatar(url: String?) {
        binding?.avatar?.setAvatar(url)
    }

    /**
     * The cast is unchecked, so entries are not verified here. The map is passed to
     * ClientEmailVerificationScreen, and the intent it creates is started.
     */
    override fun sendAnalytics(params: HashMap<*, *>) {
        startActivity(ClientEmailVerificationScreen(params as HashMap<String, String>).createIntent(this))
    }

    override fun showGallery() {
        binding?.emailInput?.visibility = View.VISIBLE
    }

    override fun showTitle(text: String) {
        binding?.emailInput?.setHint(text)
    }

    override fun showCityName(text: String) {
        binding?.titleText?.setText(text)
    }

    /**
     * Makes firstNameInput and subtitleText read-only through makeReadOnly.
     */
    override fun hideSaveButton() {
        binding?.firstNameInput?.let(::makeReadOnly)
        binding?.subtitleText?.let(::makeReadOnly)
    }

    override fun showSaveButton() {
        binding?.phoneInput?.let(::makeReadOnly)
    }

    /**
     * The text is shown in subtitleText in hint_text color; hideCityField switches it back to
     * dark_text with the add_city string.
     */
    override fun showLastName(lastName: String) {
        val color = ContextCompat.getColor(this, R.color.hint_text)
        binding?.subtitleText?.setTextColor(color)
        binding?.subtitleText?.text = lastName
    }

    override fun showFirstNameError(error: String) {
        binding?.firstNameInput?.setText(error)
        binding?.subtitleText?.text = error
    }

    /**
     * Confirm dialog tagged "wrongEmailTag" with only a negative button; neither confirm listener
     * below has a branch for this tag.
     */
    override fun showCityField() {
        ConfirmDialog.newInstance(
            dialogTag = "wrongEmailTag",
            title = getString(R.string.wrong_email_title),
            message = getString(R.string.wrong_email_text),
            positiveText = null,
            negativeText = getString(R.string.change),
        ).show(supportFragmentManager, "wrongEmailTag")
    }

    override fun hideCityField() {
        val color = ContextCompat.getColor(this, R.color.dark_text)
        binding?.subtitleText?.setTextColor(color)
        binding?.subtitleText?.setText(R.string.add_city)
    }

    override fun showLastNameError(error: String) {
        binding?.firstNameInput?.setHint(error)
    }

    /**
     * On "saveChangesTag", the positive button sends the current fields to
     * presenter.updateProfile. The negative button hides the keyboard and finishes without saving.
     */
    override fun showPassportField() {
        ConfirmDialog.newInstance(
            dialogTag = "saveChangesTag",
            title = getString(R.string.are_you_sure),
            message = getString(R.string.discard_and_exit_text),
            positiveText = getString(R.string.after_order_call_screen_exit_button),
        ).show(supportFragmentManager, "saveChangesTag")
    }

    override fun showPassportError(error: String) {
        binding?.emailInput?.setText(error)
    }

    override fun showEmailError(error: String) {
        binding?.phoneInput?.setText(error)
    }

    override fun showLoader() {
        binding?.profileLayout?.setVisibleOrGone(true)
    }

    override fun hideLoader() {
        binding?.profileLayout?.setVisibleOrGone(false)
    }

    override fun showCropper() {
        binding?.statusText?.setVisibleOrGone(false)
    }

    /**
     * Shows headerLayout with the message and gives the avatar a button background; showNameFields
     * hides the header and clears that background.
     */
    override fun showAvatarCheckMessage(message: String) {
        binding?.run {
            headerLayout.visibility = View.VISIBLE
            nameText.text = message
            avatar.background = getDrawable(R.drawable.client_settings_button_item_background)
        }
    }

    /**
     * Shown under the same tag as the result key listened for in onCreate; the pressed position
     * comes back through handleAvatarAction.
     */
    override fun showDialogButtons(buttons: Array<String>) {
        val params = SimpleListDialogParams(
            dialogType = "changeAvatarActionDialog",
            buttons = buttons,
            title = getString(R.string.select)
        )

        supportFragmentManager.showDialog("changeAvatarActionDialog", true) {
            SimpleListDialog.create(params)
        }
    }

    /**
     * On "openSettingsTag", the positive button opens the intent from SettingsIntentFactory.
     */
    override fun showLogoutDialog() {
        ConfirmDialog.newInstance(
            dialogTag = "openSettingsTag",
            title = getString(R.string.app_forbidden),
            message = getString(R.string.app_forbidden_title),
            positiveText = getString(R.string.settings),
            negativeText = getString(R.string.cancel),
        ).show(supportFragmentManager, "openSettingsTag")
    }

    override fun showError() {
        binding?.emailInput?.visibility = View.GONE
    }

    override fun setTitleColor(res: Int) {
        val color = ContextCompat.getColor(this, res)
        binding?.firstNameInput?.setTextColor(color)
    }

    /**
     * Starts nothing: the intent becomes the RESULT_OK result the caller receives once this
     * activity finishes.
     */
    override fun startActivityForView(intent: Intent) {
        setResult(RESULT_OK, intent)
    }

    /**
     * Opens CityChoiceActivity with input set to "profileEdit"; the chosen city comes back through
     * cityPickerLauncher.
     */
    override fun showPhotoOptions() {
        val intent = Intent(this, CityChoiceActivity::class.java)
        intent.putExtra("input", "profileEdit")
        cityPickerLauncher.launch(intent)
    }

    override fun onNegativeConfirmed(tag: String) {
        if ("saveChangesTag".equals(tag, ignoreCase = true)) {
            hideKeyboard()
            finish()
        }
    }

    override fun onPositiveConfirmed(tag: String) {
        // super runs first, then the tag selects the action; tags are compared ignoring case.
        super.onPositiveConfirmed(tag)
        when {
            "saveChangesTag".equals(tag, ignoreCase = true) -> {
                val lastName = binding?.lastNameInput?.text.toString()
                val passport = binding?.emailInput?.text.toString()
                val phone = binding?.phoneInput?.text.toString()
                val email = binding?.firstNameInput?.text.toString()

                presenter.updateProfile(lastName, phone, email, passport)
            }

            "openSettingsTag".equals(tag, ignoreCase = true) -> {
                openAppSettings()
            }
        }
    }

    override fun showNameFields() {
        binding?.headerLayout?.visibility = View.GONE
        binding?.avatar?.background = null
    }

    override fun showSuccess() {
        binding?.lastNameInput?.let { makeReadOnly(it) }
    }

    override fun showEmailField() {
        binding?.statusText?.setVisibleOrGone(true)
    }

    /**
     * Dark text, no focus and no cursor; nothing in this class makes the view editable again.
     */
    private fun makeReadOnly(view: TextView) {
        view.setTextColor(ContextCompat.getColor(this, R.color.dark_text))
        view.isFocusable = false
        view.isCursorVisible = false
    }

    override fun releaseResources() {
        subscription = null
    }

    /**
     * Cancelled results and results without data are ignored. Otherwise the "city" extra is parsed
     * from JSON with Gson into CityData and passed to the presenter.
     */
    private fun handleCityResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val city = newGson.fromJson(
                    data.getStringExtra("city"),
                    CityData::class.java
                )
                presenter.onCitySelected(city)
            }
        }
    }

    /**
     * Builds the injector from a ProfileSettingsModule wrapping this activity, injects the fields
     * only if it is non-null, and stores it for onCreate.
     */
    override fun initLayout() {
        subscription = AppComponentHolder.instance
            .appComponent.profileSettingsInjector(ProfileSettingsModule(this))
            .also { it?.inject(this) }
    }

    /**
     * Goes through the finish override, so presenter.onPhotoClick also runs.
     */
    override fun close() {
        finish()
    }

    companion object {
        /**
         * Explicit intent with no extras.
         */
        fun createIntent(context: Context) = Intent(context, ClientProfileSettingsActivity::class.java)
    }
}
