/*
 * Lets the user choose, from a list, a delay for which new-free-order notifications are
 * suppressed, and stores that choice before closing. On creation it cancels the notification whose
 * id came in the intent, then builds one label per entry of the delayValues resource array. A
 * click on a row reads the delay at that position: a positive value is saved through
 * notificationSettings in a coroutine, and any other value closes the screen at once. The bottom
 * text view gets a bottom margin equal to the system-bar inset.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.notnotifydialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.coroutines.launchCatching
import app.component.AppComponentHolder
import features.FeatureToggler
import app.ride.ui.TimeFormatter
import javax.inject.Inject
import app.notification.NotificationDisplayer

class NotNotifyAboutNewFreeOrderDialog : AbstractionAppCompatActivity() {

    @Inject
    lateinit var notificationSettings: CityNotificationSettings
    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer
    @Inject
    lateinit var extraHelper: FeatureToggler

    /**
     * Holds the delay of the last clicked row; the coroutine reads it after the click.
     */
    private var selectedDelay = 0
    /**
     * Empty until onCreate loads the resource array; index i matches list position i.
     */
    private var delayValues = IntArray(0)

    override fun initLayout() {
        // The lateinit fields stay unset until this injection runs.
        AppComponentHolder.instance.appComponent.injectNotNotifyDialog(this)
    }

    override fun releaseResources() {}

    override fun clearNotifications() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_choose_delay_free_order)
        setupEdgeToEdge()
        // A missing extra yields -1, so no notification is cancelled then.
        val id = intent.getIntExtra(SN_NOTIFICATION_ID, -1)
        if (id != -1) {
            pushNotificationManager.cancel(id)
        }
        delayValues = resources.getIntArray(R.array.delayValues)
        // Same size as delayValues, so a clicked position indexes both arrays alike.
        val delayLabels = arrayOfNulls<String>(delayValues.size)
        for (i in delayValues.indices) {
            val current = delayValues[i]
            // Zero and positive values get a formatted duration, while a negative entry such as -1
            // gets the not-limited label.
            delayLabels[i] =
                if (current >= 0) {
                    TimeFormatter.formatDurationLabel(this, current)
                } else {
                    getString(R.string.delay_not_limited)
                }
        }
        val delayAdapter: ListAdapter = ArrayAdapter(
            this,
            R.layout.list_item_once_a_times,
            delayLabels,
        )
        val listView = findViewById<ListView>(R.id.delayListView)
        listView.adapter = delayAdapter
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, _ ->
                onDelayItemSelected(parent, view, position)
            }
    }

    override fun onStart() {
        super.onStart()
        setActionsEnabled(false)
    }

    private fun onDelayItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
    ) {
        selectedDelay = delayValues[position]
        // Only a positive delay is stored; anything else just closes the dialog
        if (selectedDelay > 0L) {
            // Both the success path and the onError handler call finishActivity, so the dialog
            // closes either way.
            lifecycleScope.launchCatching(
                onError = {
                    finishActivity()
                },
            ) {
                notificationSettings.dontNotifyTill(selectedDelay.toLong())
                finishActivity()
            }
        } else {
            finish()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun applyBottomInset(
        listView: TextView,
        v: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Only the bottom system-bar inset is used, as the text view's bottom margin.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = listView.layoutParams as ViewGroup.MarginLayoutParams
        mlp.bottomMargin = insets.bottom
        // Reassigning layoutParams makes the new margin take effect.
        listView.layoutParams = mlp
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    private fun setupEdgeToEdge() {
        val rootView = findViewById<View>(android.R.id.content)
        val listView = findViewById<TextView>(R.id.bottomTextView)

        // The listener sits on the content root, but only the bottom text view is adjusted.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, windowInsets ->
            applyBottomInset(listView, v, windowInsets)
        }
    }

    companion object {
        private const val SN_NOTIFICATION_ID = "snNotifId"
    }
}
