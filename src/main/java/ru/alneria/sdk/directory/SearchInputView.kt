/*
 * Wraps a single-line EditText. Its edits feed the attached SearchViewModel's query, and its
 * search key runs that model's search. A flag shared by the text watcher and
 * updateQueryTextFromSuggest lets text be set from code without sending it again as a query. Until
 * setViewModel is called, typing and the search key reach nothing. After setupSpeechRecognition, a
 * long press sends recognized speech into the field as a new query.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The query field of the search layout: typing asks the view model for suggestions, the search
 * key runs the search.
 */
public class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val editText = EditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }
    private var viewModel: SearchViewModel? = null
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * While true, afterTextChanged skips setQuery. It is set only around the setText call in
     * updateQueryTextFromSuggest.
     */
    private var ignoreTextChange = false

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so the view model always receives a
                // non-null query.
                if (!ignoreTextChange) viewModel?.setQuery(s?.toString().orEmpty())
            }
        })
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel?.performSearch()
                // Returning true marks the search action as handled; any other action returns
                // false and keeps its default handling.
                true
            } else {
                false
            }
        }
    }

    internal fun setViewModel(viewModel: SearchViewModel) {
        this.viewModel = viewModel
    }

    /** Puts a suggestion's text into the field; the query is asked again only when [shouldUpdateQuery]. */
    fun updateQueryTextFromSuggest(text: String, shouldUpdateQuery: Boolean) {
        // setText runs the watcher at once, so the flag must be set before it and reset after it.
        // With shouldUpdateQuery false, the view model hears nothing of the new text.
        ignoreTextChange = !shouldUpdateQuery
        editText.setText(text)
        // Puts the cursor after the last character of the new text.
        editText.setSelection(text.length)
        ignoreTextChange = false
    }

    /** A recognized phrase becomes the query. */
    fun setupSpeechRecognition(speechRecognizer: SpeechRecognizer) {
        this.speechRecognizer = speechRecognizer
        editText.setOnLongClickListener {
            // The recognized text goes through updateQueryTextFromSuggest with true, so it becomes
            // the query just as typed text does.
            speechRecognizer.recognize { text -> updateQueryTextFromSuggest(text, true) }
            true
        }
    }

    override fun clearFocus() {
        // The inner EditText holds the focus, not this FrameLayout, so it is cleared first.
        editText.clearFocus()
        super.clearFocus()
    }
}
