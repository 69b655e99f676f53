package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSearchAndSuggestLayoutBinding
import ru.alneria.sdk.ui.dp

/**
 * Class to display search results for DSC Search engine.
 */
public class SearchLayout : LinearLayout {

    private val binding: DgisSearchAndSuggestLayoutBinding

    private val searchInputView: SearchInputView
    private val recyclerView: RecyclerView
    private val searchAndSuggestRVAdapter: SearchAndSuggestsAdapter
    private val loadingIndicator: CircularProgressIndicator

    private val searchViewCallbacks = ArrayList<SearchViewCallback>()

    internal lateinit var viewModel: SearchViewModel

    /**
     * Null while detached. Every `supportScope?.launch` call made while the view is detached is
     * dropped, not queued.
     */
    private var supportScope: CoroutineScope? = CoroutineScope(SupervisorJob())

    /**
     * Completed once, in initViewModel. Calls made before the first attach suspend here until
     * then, so they are queued rather than lost. After that, further complete calls are ignored,
     * so awaiting callers always get the first instance.
     */
    private val deferredViewModel = CompletableDeferred<SearchViewModel>()

    private val initOptions: SearchOptions

    /**
     * Initializes a new instance of the SearchLayout class with the specified initialization options.
     *
     * @param context The context within which the view is created, used for resource access and configuration.
     * @param options The initialization options used to create the search view model.
     */
    public constructor(context: Context, options: SearchOptions) : super(context) {
        binding = DgisSearchAndSuggestLayoutBinding.inflate(
            LayoutInflater.from(context.contextWrapper()),
            this,
            true
        )

        searchInputView = binding.dgisSearchInputView
        recyclerView = binding.dgisSearchResultsView
        searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        loadingIndicator = binding.dgisSearchLoadingIndicator

        initOptions = options
    }

    /**
     * Initializes a new instance of the SearchLayout class with specified XML attributes.
     * This constructor is used when the view is defined in XML layouts, allowing configuration
     * through XML attributes that are parsed and applied via the SearchOptions.fromAttributes method.
     *
     * @param context The context within which the view is created, providing access to app-specific resources.
     * @param attrs The attribute set from XML that specifies optional configuration parameters.
     */
    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DgisSearchAndSuggestLayoutBinding.inflate(
            LayoutInflater.from(context.contextWrapper()),
            this,
            true
        )

        searchInputView = binding.dgisSearchInputView
        recyclerView = binding.dgisSearchResultsView
        searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        loadingIndicator = binding.dgisSearchLoadingIndicator

        initOptions = SearchOptions.fromAttributes(context, attrs)
    }

    public constructor(context: Context) : super(context) {
        binding = DgisSearchAndSuggestLayoutBinding.inflate(
            LayoutInflater.from(context.contextWrapper()),
            this,
            true
        )

        searchInputView = binding.dgisSearchInputView
        recyclerView = binding.dgisSearchResultsView
        searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        loadingIndicator = binding.dgisSearchLoadingIndicator
        initOptions = SearchOptions()
    }

    private lateinit var lifecycleOwner: LifecycleOwner

    private lateinit var lifecycleScope: LifecycleCoroutineScope

    private var uiStateJob: Job? = null

    private var isListDecorated = false

    /**
     * Add callback for special search events.
     * Warning! Remember to remove observers in [onDetachedFromWindow] lifecycle method using [clearSearchViewCallbacks] or [removeSearchViewCallback].
     *
     * @param callback the callback to add
     */
    public fun addSearchViewCallback(callback: SearchViewCallback) {
        // The whole current list is sent to the view model, not just the added callback.
        searchViewCallbacks.add(callback)
        setSearchViewCallbacksInVM()
    }

    /**
     * Remove callback for special search events.
     * When call [onDetachedFromWindow] all callbacks removes automatically
     *
     * @param callback the callback to remove
     */
    public fun removeSearchViewCallback(callback: SearchViewCallback) {
        searchViewCallbacks.remove(callback)
        setSearchViewCallbacksInVM()
    }

    /**
     * Clears all callbacks for special search events.
     * When call [onDetachedFromWindow] all callbacks removes automatically
     */
    public fun clearSearchViewCallbacks() {
        // This clears both the local list and the view model's callbacks. A later attach then has
        // nothing to restore.
        searchViewCallbacks.clear()
        clearSearchViewCallbacksInVM()
    }

    private fun clearSearchViewCallbacksInVM() {
        supportScope?.launch(Dispatchers.Main.immediate) {
            deferredViewModel.await().setSearchViewCallbacks(emptyList())
        }
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun initViewModel() {
        // ViewModelProvider returns the existing instance for the same store owner. initOptions
        // only take effect when the view model is first created.
        val viewModelProvider = ViewModelProvider(
            findViewTreeViewModelStoreOwner()!!,
            SearchViewModel.Factory(initOptions),
        )
        viewModel = viewModelProvider[SearchViewModel::class.java]
        val isFirstViewModel = deferredViewModel.complete(viewModel)
        searchInputView.setViewModel(viewModel)

        if (isFirstViewModel) {
            searchAndSuggestRVAdapter.addAdapterItemCallback(viewModel.adapterItemCallback)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Recreated on each attach because onDetachedFromWindow cancels the old scope and sets it
        // to null.
        if (supportScope == null) {
            supportScope = CoroutineScope(SupervisorJob())
        }

        // This throws unless the view sits in a hierarchy that has a view-tree LifecycleOwner. The
        // same applies to the ViewModelStoreOwner in initViewModel.
        lifecycleOwner = findViewTreeLifecycleOwner()!!
        lifecycleScope = lifecycleOwner.lifecycleScope

        initViewModel()

        binding.dgisSearchCloseButton.setOnClickListener {
            viewModel.closeSearch()
        }

        val divider = MaterialDividerItemDecoration(
            recyclerView.context,
            LinearLayoutManager.VERTICAL
        )
        val outValue = TypedValue()
        // With resolveRefs set to true, outValue.data holds the resolved color value rather than a
        // reference.
        recyclerView.context.theme.resolveAttribute(
            R.attr.dgis_searchPrimaryBackgroundColor,
            outValue,
            true,
        )
        divider.dividerColor = outValue.data
        // Dividers start 56dp in from the leading edge and are 1dp thick. The last row has no
        // divider.
        val dividerInsets = dp(recyclerView.context, 56)
        divider.dividerInsetStart = dividerInsets

        divider.isLastItemDecorated = false
        divider.dividerThickness = dp(recyclerView.context, 1)
        if (!isListDecorated) {
            recyclerView.addItemDecoration(divider)
        }

        recyclerView.adapter = searchAndSuggestRVAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        if (!isListDecorated) recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is dismissed as soon as the user starts dragging the list, not on
                // fling or settle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        isListDecorated = true

        uiStateJob?.cancel()
        uiStateJob = lifecycleScope.launch {
            // Collection runs only while the owner is RESUMED. It is cancelled on pause and
            // restarted on resume, so the latest state is collected again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        SearchUiState.Loading -> {
                            recyclerView.isVisible = false
                            loadingIndicator.isVisible = true
                        }

                        is SearchUiState.Success -> {
                            val items = uiState.value
                            // Visibility is switched in the commit callback, so the list appears
                            // only after the new items have been applied.
                            searchAndSuggestRVAdapter.submitList(items) {
                                recyclerView.isVisible = true
                                loadingIndicator.isVisible = false
                            }
                        }

                        SearchUiState.NoResults -> {
                            loadingIndicator.isVisible = false
                            recyclerView.isVisible = false
                        }

                        is SearchUiState.UpdatedQueryFromSuggest -> {
                            // Both stay visible while the query text is replaced from the chosen
                            // suggestion.
                            recyclerView.isVisible = true
                            loadingIndicator.isVisible = true

                            searchInputView.updateQueryTextFromSuggest(
                                uiState.text,
                                uiState.shouldUpdateQuery
                            )
                        }

                        SearchUiState.SearchClosed -> {
                            removeView(
                                binding.root
                            )
                        }
                    }
                }
            }
        }

        // Re-sends the callbacks kept in searchViewCallbacks. A list registered before a detach is
        // pushed again to the view model on the next attach.
        setSearchViewCallbacksInVM()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This clears the view model's callbacks only. The local searchViewCallbacks list is kept
        // for the next attach.
        viewModel.setSearchViewCallbacks(emptyList())

        uiStateJob?.cancel()
        uiStateJob = null

        supportScope?.cancel()
        supportScope = null
    }

    /**
     * Configures the search engine through [SearchViewConfigurator] once the view model is ready.
     *
     * @param block Kotlin lambda with [SearchViewConfigurator] context to configure search view
     */
    public fun configureSearchEngine(block: SearchViewConfigurator.() -> Unit) {
        supportScope?.launch {
            deferredViewModel.await().block()
        }
    }

    private fun setSearchViewCallbacksInVM() {
        supportScope?.launch(Dispatchers.Main.immediate) {
            deferredViewModel.await().setSearchViewCallbacks(searchViewCallbacks.toList())
        }
    }

    /**
     * Sets up speech recognition functionality for the search view.
     *
     * This method initializes the speech recognition capabilities of the search input
     * through the underlying SearchInputView component.
     */
    public fun setupSpeechRecognition(speechRecognizer: SpeechRecognizer) {
        binding.dgisSearchInputView.setupSpeechRecognition(speechRecognizer)
    }

    /**
     * Hides the keyboard and the search results and clears the input focus.
     * */
    public fun hideResults() {
        // The keyboard and focus are handled at once. Hiding the results waits for the view model
        // and is skipped while detached.
        hideKeyboard()
        supportScope?.launch {
            deferredViewModel.await().hideSearchResults()
        }
        searchInputView.clearFocus()
    }
}
