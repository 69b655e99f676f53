/*
 * Gives typed access to the four views of the search layout: a close button, the search input, a
 * circular loading indicator and the results list. Either inflate method ends in bind, which can
 * also be handed a root inflated elsewhere. bind finds all four in field order and constructs the
 * binding only when every one is there. The fields hold view references only; filling the list,
 * showing the indicator and wiring the button do not happen here.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import ru.alneria.sdk.directory.SearchInputView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/dgis_search_and_suggest_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DgisSearchAndSuggestLayoutBinding implements ViewBinding {
    /**
     * The root that bind received; it must be a ConstraintLayout or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton dgisSearchCloseButton;

    @NonNull
    public final SearchInputView dgisSearchInputView;

    @NonNull
    public final CircularProgressIndicator dgisSearchLoadingIndicator;

    /**
     * Handed over as found; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView dgisSearchResultsView;

    private DgisSearchAndSuggestLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton dgisSearchCloseButton, @NonNull SearchInputView dgisSearchInputView, @NonNull CircularProgressIndicator dgisSearchLoadingIndicator, @NonNull RecyclerView dgisSearchResultsView) {
        this.rootView = rootView;
        this.dgisSearchCloseButton = dgisSearchCloseButton;
        this.dgisSearchInputView = dgisSearchInputView;
        this.dgisSearchLoadingIndicator = dgisSearchLoadingIndicator;
        this.dgisSearchResultsView = dgisSearchResultsView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgisSearchAndSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and its layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgisSearchAndSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root. addView then attaches it
        // only when attachToParent is true, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.dgis_search_and_suggest_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgisSearchAndSuggestLayoutBinding bind(@NonNull View rootView) {
        // Assigned in each lookup, so after a break it holds the id that was not found.
        int id;
        missingId: {
            // Checked first, so a missing close button is reported before anything about the other
            // three views.
            MaterialButton dgisSearchCloseButton = ViewBindings.findChildViewById(rootView, id = R.id.dgis_search_close_button);
            if (dgisSearchCloseButton == null) {
                break missingId;
            }

            SearchInputView dgisSearchInputView = ViewBindings.findChildViewById(rootView, id = R.id.dgis_search_input_view);
            if (dgisSearchInputView == null) {
                break missingId;
            }

            CircularProgressIndicator dgisSearchLoadingIndicator = ViewBindings.findChildViewById(rootView, id = R.id.dgis_search_loading_indicator);
            if (dgisSearchLoadingIndicator == null) {
                break missingId;
            }

            RecyclerView dgisSearchResultsView = ViewBindings.findChildViewById(rootView, id = R.id.dgis_search_results_view);
            if (dgisSearchResultsView == null) {
                break missingId;
            }

            return new DgisSearchAndSuggestLayoutBinding((ConstraintLayout) rootView, dgisSearchCloseButton, dgisSearchInputView, dgisSearchLoadingIndicator, dgisSearchResultsView);
        }
        // For example, if only the results list is missing, three lookups succeed and the message
        // ends with "<package>:id/dgis_search_results_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
