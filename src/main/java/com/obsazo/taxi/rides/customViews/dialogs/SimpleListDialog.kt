/*
 * Shows a dialog with an optional title and message above a list of tappable text rows, and
 * reports the tapped row to the parent fragment. The companion create packs SimpleListDialogParams
 * into the arguments Bundle, and the lazy properties read them back on first use. onCreate injects
 * the analytics manager and user store before onCreateDialog builds the content view. A tap passes
 * from the view holder to the adapter's callback, which logs analytics, sends a ListDialogResult
 * and then dismisses unless told not to. Analytics are logged only when clickListenerName equals
 * "cityDetermineDialog".
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.createDialog
import app.common.emptyString
import app.common.sendParentFragmentResult
import app.common.setDebouncedClickListener
import app.component.AppComponentHolder
import app.listdialog.ListDialogResult
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.city.CountryRegion
import javax.inject.Inject
import ui.dialog.SimpleListDialogParams

class SimpleListDialog() : DialogFragment() {
    /**
     * Each value is read lazily from the same keys create writes. A missing key or a value of
     * another type falls back to a default rather than failing.
     */
    private val title: String by lazy { arguments?.get("title") as? String ?: String.emptyString() }
    private val message: String by lazy { arguments?.get("msg") as? String ?: String.emptyString() }
    private val clickListenerName: String by lazy {
        arguments?.get("clickListenerName") as? String ?: String.emptyString()
    }
    private val dontDismissOnClick: Boolean by lazy { arguments?.get("dontDismissOnClick") as? Boolean ?: false }
    private val buttons: Array<String> by lazy { arguments?.get("btns") as? Array<String> ?: emptyArray() }
    /**
     * Nullable with no default. Its id goes into the click result and its name into analytics,
     * both as null when absent.
     */
    private val city: CountryRegion? by lazy { arguments?.get("city") as? CountryRegion }
    private val cancelable: Boolean by lazy { arguments?.get("cancelable") as? Boolean ?: true }

    /**
     * Filled by injection in onCreate. trackEvent reads these, so it must not run before that.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var user: UserProfileStore

    private fun createContentView(): View {
        // Runs every time the content view is built, so the view event is logged again if the
        // dialog is recreated.
        trackEvent(AnalyticsEvent.CHANGE_CITY_ALERT_VIEW)
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_list, null)

        contentView.findViewById<TextView>(R.id.title).apply {
            // A blank title or message hides its view entirely instead of leaving an empty gap.
            visibility = if (title.isNotBlank()) View.VISIBLE else View.GONE
            text = title
        }

        contentView.findViewById<TextView>(R.id.msg).apply {
            visibility = if (message.isNotBlank()) View.VISIBLE else View.GONE
            text = message
        }

        val listAdapter = SimpleListAdapter { position ->
            trackPositionClick(position)
            // The request key and the bundle key are both clickListenerName, so the parent listens
            // under that name. For example, tapping the second row sends position 1 with the city
            // id or null.
            sendParentFragmentResult(
                clickListenerName,
                clickListenerName to ListDialogResult(clickListenerName, position, city?.id)
            )
            // With dontDismissOnClick set, the dialog stays open, and each further tap sends
            // another result.
            if (!dontDismissOnClick) {
                dismissAllowingStateLoss()
            }
        }

        contentView.findViewById<RecyclerView>(R.id.btns)
            .apply {
                adapter = listAdapter
            }
            .apply {
                addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        LinearLayoutManager.VERTICAL
                    ).apply {
                        // If the drawable cannot be loaded, the decoration keeps its default
                        // divider.
                        ContextCompat.getDrawable(requireContext(), R.drawable.divider)
                            ?.let(this::setDrawable)
                    }
                )
            }
        // An empty buttons array gives an empty list with no rows.
        listAdapter.setItems(buttons.toList())

        return contentView
    }

    /**
     * Only positions 0, 1 and 2 map to events. A tap on position 3 logs nothing.
     */
    private fun trackPositionClick(position: Int) {
        if (clickListenerName == "cityDetermineDialog") {
            when (position) {
                0 -> {
                    trackEvent(AnalyticsEvent.CHANGE_CITY_ALERT_YES_BUTTON_CLICK)
                }

                1 -> {
                    trackEvent(AnalyticsEvent.CHANGE_CITY_ALERT_NO_BUTTON_CLICK)
                }

                2 -> {
                    trackEvent(AnalyticsEvent.CHANGE_CITY_ALERT_CHOOSE_ANOTHER_BUTTON_CLICK)
                }
            }
        }
    }

    /**
     * city_id comes from the user's stored city, while af_city comes from the city passed in the
     * arguments, so the two can differ.
     */
    private fun trackEvent(event: AnalyticsAlias) {
        if (clickListenerName == "cityDetermineDialog") {
            analyticsManager.logEvent(
                event = event,
                values = mapOf(
                    "user_id" to user.getUserId(),
                    "city_id" to user.getCity()?.id,
                    "af_city" to city?.name,
                    "mode" to user.getProfileModeName()
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cancelable argument is passed as canBackKeyPressed, which controls back-key
        // dismissal.
        return requireActivity().createDialog(view = createContentView(), canBackKeyPressed = cancelable)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.appComponent.injectSimpleListDialog(this)
    }

    companion object {

        /**
         * Params are stored in the arguments Bundle rather than in fields, so the dialog can be
         * rebuilt from them when the fragment is restored.
         */
        fun create(params: SimpleListDialogParams): DialogFragment = SimpleListDialog().apply {
            arguments = bundleOf(
                "title" to params.title,
                "msg" to params.message,
                "clickListenerName" to params.dialogType,
                "dontDismissOnClick" to params.dontDismissOnClick,
                "btns" to params.buttons,
                "city" to params.city,
                "cancelable" to params.cancelable
            )
        }

    }

    private class SimpleListAdapter(private val clickListener: (position: Int) -> Unit) :
        RecyclerView.Adapter<SimpleListAdapter.ItemViewHolder>() {

        private var items: List<String> = listOf()

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<String>) {
            this.items = items
            // Every call rebinds all rows; there is no per-item diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.viewholder_simplelist_item, parent, false),
                clickListener
            )
        }

        override fun getItemCount(): Int =
            items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        private class ItemViewHolder(
            itemView: View,
            private val clickListener: (position: Int) -> Unit
        ) :
            RecyclerView.ViewHolder(itemView) {

            init {
                itemView.setDebouncedClickListener {
                    // The position is read when the click happens, not when the holder is created,
                    // so a recycled holder reports the row it currently shows.
                    clickListener(bindingAdapterPosition)
                }
            }

            fun bind(item: String) {
                // The item layout must contain a TextView with android.R.id.text1, or findViewById
                // returns null here.
                itemView.findViewById<TextView>(android.R.id.text1).text = item
            }

        }

    }

}
