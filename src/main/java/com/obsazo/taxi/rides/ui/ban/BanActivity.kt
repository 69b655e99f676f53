/*
 * Shows a ban message taken from the intent and an optional contact button. The button's action
 * depends on the appeal data's method: email opens a mail app chooser, and support navigates
 * through the router to a chat screen. The Cicerone navigator is attached in onResume and removed
 * in onPause, so it is only held while the activity is in the foreground. initLayout injects
 * navigatorHolder and builds screenComponent. The root view is padded with the system bar insets.
 */
package com.obsazo.taxi.rides.ui.ban

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.common.setPaddingBottom as updatePaddingBottom
import app.common.setPaddingTop as updatePaddingTop
import app.di.components.BaseComponent
import app.di.components.CommonComponent
import app.di2.BanScreen
import app.di2.ComponentHolder
import app.component.AppComponentHolder
import app.ui.binding8.ImageButtonTextBinding
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import com.obsazo.taxi.rides.core.common.view.NavigationType
import com.obsazo.taxi.rides.data.AppealBanDataParcelable
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.github.terrakok.cicerone.NavigatorHolder
import screens.ChatScreen
import java.util.Locale
import javax.inject.Inject

class BanActivity : AbstractionAppCompatActivity(), BanScreen {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    private lateinit var screenComponent: BaseComponent
    private lateinit var binding: ImageButtonTextBinding
    /**
     * Lazy, so the navigator is built on the first onResume, once the activity instance is fully
     * constructed.
     */
    private val fragmentNavigator: FragmentNavigator by lazy { createNavigator(this) }

    private fun createNavigator(activity: BanActivity): FragmentNavigator {
        return FragmentNavigator(activity, R.id.container)
    }

    @Suppress("EmptyFunctionBlock")
    override fun releaseResources() {}

    override fun initLayout() {
        AppComponentHolder.appComponent.injectBanActivity(this)
        screenComponent = CommonComponent.factory().create((applicationContext as ComponentHolder).appComponent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        window.requestFeature(8)
        super.onCreate(savedInstanceState)
        binding = ImageButtonTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBinding()
        binding.textView.text = intent.getStringExtra("banText")
        setupContactButton()
    }

    private fun setupContactButton() {
        val data = intent.getParcelableExtra<Parcelable>("appealBanData") as? AppealBanDataParcelable
        // The method is uppercased with a fixed locale, so "email" maps to EMAIL whatever the
        // device language. A null value, or null data, gives null. An unknown value makes valueOf
        // throw, which is caught and also gives null, so the button is hidden.
        val method = try {
            data?.method?.let { ContactMethod.valueOf(it.uppercase(Locale.ENGLISH)) }
        } catch (e: Exception) {
            null
        }

        when {
            // Show email button only if EMAIL method and email is provided
            method == ContactMethod.EMAIL && !data?.email.isNullOrBlank() -> {
                binding.button.setVisibleOrGone(true)
                binding.button.setDebouncedClickListener { view -> sendEmail(data, this, view) }
            }
            // Show the button for SUPPORT method
            method == ContactMethod.SUPPORT -> {
                binding.button.setVisibleOrGone(true)
                binding.button.setDebouncedClickListener { view -> goBack(this, view) }
            }
            // Otherwise, hide the button
            else -> {
                binding.button.setVisibleOrGone(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(fragmentNavigator)
    }

    override fun onPause() {
        // The navigator is removed before super.onPause, mirroring the order used when attaching
        // it in onResume.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    private fun sendEmail(data: AppealBanDataParcelable?, activity: BanActivity, view: View) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email. This
            // is only reached when the email is non-blank, so data is not null here.
            this.data = Uri.parse("mailto:${data?.email}")
        }
        activity.startActivity(Intent.createChooser(intent, ""))
    }

    private fun goBack(activity: BanActivity, view: View) {
        // Uses the router inherited from the base activity, passing ChatScreen with
        // NavigationType.BACK.
        activity.router.navigateTo(ChatScreen(NavigationType.BACK))
    }

    private fun initBinding(): ImageButtonTextBinding = binding.apply {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
            applySystemInsets(v, windowInsets)
        }
    }

    private fun applySystemInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // systemBars covers both the status and navigation bars. Only top and bottom padding are
        // updated, and side padding is left untouched.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePaddingTop(insets.top)
        view.updatePaddingBottom(insets.bottom)
        // The insets are consumed so views inside the root do not pad themselves a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The constant names must equal the uppercased method strings, because valueOf matches names
     * exactly.
     */
    enum class ContactMethod {
        EMAIL,
        SUPPORT,
    }

    companion object
}
