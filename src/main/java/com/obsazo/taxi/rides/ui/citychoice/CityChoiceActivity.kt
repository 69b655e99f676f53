/*
 * Shows a searchable city list and returns the chosen city to the caller as an activity result.
 * The injected presenter drives the screen. onCreate gives the presenter and the adapter the same
 * list, which starts empty. Each keystroke in the search field goes to presenter.search, and the
 * presenter answers through view methods such as showCities, showLoading and showError. A tap on a
 * row goes to presenter.selectCity, and setResultAndFinish returns the Intent with RESULT_OK and
 * closes the screen.
 */
package com.obsazo.taxi.rides.ui.citychoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import citychoice.CityChoicePresenter
import citychoice.CityChoicePresenterFactory
import citychoice.CityChoiceView
import citychoice.CityListAdapter
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import app.ui.binding8.SearchListBinding
import app.component.AppComponentHolder
import javax.inject.Inject
import app.util2.KeyboardHelper
import app.common.hideKeyboard
import app.common.setPaddingBottom
import app.common.setPaddingTop

/**
 * City selection activity that provides a searchable list of cities.
 *
 * <p>This activity displays a list of cities with a search functionality.
 * Users can search for cities and select one, with the result returned
 * via an activity result callback.</p>
 *
 * <p>Features include:
 *     - Searchable city list
 *     - Keyboard management
 *     - Accessibility support with announcements</p>
 *
 * @see CityChoiceView for presenter interaction interface
 * @see CityChoicePresenter for business logic implementation
 */
class CityChoiceActivity : AbstractionAppCompatActivity(), CityChoiceView, AdapterView.OnItemClickListener {
    /**
     * Null until onCreate inflates the layout, so every access goes through safe calls.
     */
    private var binding: SearchListBinding? = null
    private var adapter: CityListAdapter? = null

    @Inject
    lateinit var presenter: CityChoicePresenter

    companion object {
        /**
         * A null searchQuery still stores the "input" key, so the watcher's hasExtra check is true
         * and search receives null as its second argument.
         */
        fun createIntent(context: Context?, searchQuery: String?): Intent {
            val intent = Intent(context, CityChoiceActivity::class.java)
            intent.putExtra("input", searchQuery)
            return intent
        }
    }

    override fun initLayout() {
        // Injects presenter; this has to happen before onCreate reaches presenter.setCities,
        // because reading an unset lateinit property throws UninitializedPropertyAccessException.
        AppComponentHolder.appComponent.cityChoiceInjector(CityChoicePresenterFactory(this))
            .inject(this)
    }

    protected override fun releaseResources() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        this.binding = SearchListBinding.inflate(this.layoutInflater)

        setContentView(this.binding?.getRoot())

        // Back navigation first hides the keyboard and calls finish only from the completion
        // callback.
        findViewById<Toolbar>(R.id.toolbar_4).setNavigationOnClickListener(View.OnClickListener { v: View? ->
            KeyboardHelper.hideKeyboard(this, object : KeyboardHelper.OnCompleteCallback {
                override fun onComplete() {
                    finish()
                }
            })
        })

        this.applyWindowInsets()

        // The same list instance goes to the presenter and to the adapter. showCities only calls
        // notifyDataSetChanged, so the adapter shows whatever this list holds at that moment.
        val cities = ArrayList<com.obsazo.taxi.rides.core.data.data.city.CityData>()
        presenter.setCities(cities)
        this.adapter = CityListAdapter(this, cities)
        binding?.listView?.setAdapter(this.adapter)
        // The list is always empty at this point, so the ListView starts hidden; showError is the
        // method that makes it visible again.
        if (cities.isEmpty()) {
            binding?.listView?.setVisibility(View.GONE)
        }

        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The typed text is sent together with the caller's "input" extra when that key
                // exists, otherwise with null.
                if (this@CityChoiceActivity.getIntent().hasExtra("input")) {
                    presenter.search(s.toString(), this@CityChoiceActivity.getIntent().getStringExtra("input"))
                } else {
                    presenter.search(s.toString(), null)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        binding?.searchInput?.addTextChangedListener(watcher)
        binding?.listView?.setOnItemClickListener(this)
        binding?.listView?.setEmptyView(findViewById<View?>(R.id.emptyText))
    }

    /**
     * Example: an adapter with 3 rows announces "Found 3 cities", and one with 0 rows announces
     * the city_not_found string.
     */
    @Synchronized
    override fun showCities() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }

        val count = if (adapter != null) adapter!!.getCount() else null

        if (count == null || count != 0) {
            binding?.listView?.announceForAccessibility("Found " + count + " cities")
        } else {
            binding?.listView?.announceForAccessibility(this.getString(R.string.city_not_found))
        }
    }

    override fun showLoading() {
        binding?.loader?.setVisibility(View.VISIBLE)
    }

    override fun hideLoading() {
        binding?.loader?.setVisibility(View.GONE)
    }

    override fun showError() {
        if (binding?.listView?.getVisibility() == View.GONE) {
            binding?.listView?.setVisibility(View.VISIBLE)
        }
    }

    override fun dismiss() {
        hideKeyboard()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Passes the tapped row position and all launch extras to the presenter, which builds the
        // result.
        presenter.selectCity(position, this.getIntent().getExtras())
    }

    override fun setResultAndFinish(intent: Intent) {
        // The result is set before finish so that the caller receives this Intent with RESULT_OK.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        // The presenter is released before super.onDestroy tears down the activity.
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun applyWindowInsets(): SearchListBinding? {
        // Registers the inset listener and returns the binding, or null when no layout has been
        // inflated.
        return binding?.let { bindingRef ->
            ViewCompat.setOnApplyWindowInsetsListener(bindingRef.getRoot()) { view: View?, windowInsets: WindowInsetsCompat? ->
                this.applyInsetsToViews(bindingRef, view, windowInsets)
            }
            return bindingRef
        }
    }

    private fun applyInsetsToViews(
        bindingRef: SearchListBinding,
        view: View?,
        windowInsets: WindowInsetsCompat?
    ): WindowInsetsCompat {
        // The top system bar inset becomes toolbar padding and the bottom inset becomes list
        // padding. For example, a 24 px status bar and a 48 px navigation bar give 24 px and 48 px
        // of padding.
        val barInsets = windowInsets!!.getInsets(WindowInsetsCompat.Type.systemBars())

        bindingRef.toolbar.setPaddingTop(barInsets.top)
        bindingRef.listView.setPaddingBottom(barInsets.bottom)
        // Returning CONSUMED stops the insets from being passed on to child views, so they are not
        // applied twice.
        return WindowInsetsCompat.CONSUMED
    }
}
