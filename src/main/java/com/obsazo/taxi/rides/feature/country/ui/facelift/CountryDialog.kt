/*
 * Builds a bottom sheet in code: a search field above a list of countries, backed by a view model
 * from an injected provider. onAttach injects before any use of the view model. onViewCreated then
 * feeds the view model's state into the adapter and reacts to its commands. Typing filters the
 * adapter's list locally and also passes the query on, and tapping a row calls selectCountry.
 */
package com.obsazo.taxi.rides.feature.country.ui.facelift

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.AppComponentHolder
import app.country.di.CountryDialogComponent2
import app.di.mvvm.CloseCountrySelectionCommand
import app.di.mvvm.CountrySelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obsazo.taxi.rides.core.data.data.country.Country
import javax.inject.Inject
import javax.inject.Provider

/**
 * The country picker of the phone screens: a search field over the list of supported countries.
 * Picking one posts a COUNTRY_SELECTION result (through [CountrySelectionViewModel]) and closes.
 */
class CountryDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var presenterProvider: Provider<CountrySelectionViewModel>

    /**
     * The factory ignores modelClass and returns whatever presenterProvider gives.
     * ViewModelProvider calls it only when the fragment's store has no CountrySelectionViewModel
     * yet, so later accesses reuse that instance.
     */
    private val viewModel: CountrySelectionViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = presenterProvider.get() as T
        })[CountrySelectionViewModel::class.java]
    }

    /**
     * Built with the fragment, before injection. The click lambda reads viewModel only when a row
     * is tapped, by which time onAttach has run.
     */
    private val adapter = CountryAdapter { viewModel.selectCountry(it) }

    override fun onAttach(context: Context) {
        // The view model provider must be set before the first viewModel access.
        CountryDialogComponent2.factory().create(AppComponentHolder.appComponent).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16dp to pixels by screen density and truncates; at density 2.75 this gives 44
        // pixels.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val search = EditText(context).apply {
            hint = context.getString(android.R.string.search_go)
            setSingleLine()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable becomes an empty string, which the adapter treats as showing
                    // every country.
                    val query = s?.toString().orEmpty()
                    adapter.filter(query)
                    viewModel.onSearchQueryChanged(query)
                }
            })
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because inside apply a bare adapter means the
            // RecyclerView's own property, which would assign it to itself.
            adapter = this@CountryDialog.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null states are skipped. Each non-null state replaces the adapter's full list, which is
        // then refiltered with the current query.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            adapter.submit(state.countryItems)
        }
        // commands is polled until empty, so each command is handled once, and any command other
        // than CloseCountrySelectionCommand is removed and ignored. dismissAllowingStateLoss
        // closes the dialog even after its state has been saved.
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drain every queued command
            var command = commands.poll()
            while (command != null) {
                if (command is CloseCountrySelectionCommand) dismissAllowingStateLoss()
                command = commands.poll()
            }
        }
    }

    /** Rows of "name  +code"; [filter] keeps the rows whose name or code holds the query. */
    private class CountryAdapter(
        private val onClick: (Country) -> Unit,
    ) : RecyclerView.Adapter<CountryAdapter.Holder>() {

        private var all: List<Country> = emptyList()
        private var shown: List<Country> = emptyList()
        /**
         * Holds the last trimmed query, so submit can reapply it when new countries arrive.
         */
        private var query: String = ""

        fun submit(countries: List<Country>) {
            all = countries
            filter(query)
        }

        fun filter(query: String) {
            this.query = query.trim()
            // Names match ignoring case, while phone codes match case-sensitively as plain
            // substrings. For example, the query " ger " trims to "ger" and keeps a country named
            // "Germany".
            shown = if (this.query.isEmpty()) all else all.filter {
                it.name.contains(this.query, ignoreCase = true) || it.phoneCode.contains(this.query)
            }
            // Every change rebinds the whole list, since no item-level diff is computed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            val text = TextView(parent.context).apply {
                setPadding(0, padding, 0, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val country = shown[position]
            holder.text.text = "${country.name}  ${country.phoneCode}"
            // The icon goes on the start side, and 0 means no drawable for the other three sides.
            holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(country.iconRes, 0, 0, 0)
            // Set on each bind, so a recycled row reports the country it now shows.
            holder.text.setOnClickListener { onClick(country) }
        }

        override fun getItemCount(): Int = shown.size

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
    }
}
