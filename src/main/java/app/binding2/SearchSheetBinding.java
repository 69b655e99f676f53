/*
 * Binds the search sheet layout to a search EditText, the EditTextLayout around it and a results
 * RecyclerView under a BottomSheetView root. inflate builds the tree from LayoutIds.searchSheet
 * and hands it to bind. bind needs all three children, checks them in that order, and throws,
 * naming the first missing id, rather than returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

import search.IdResources;
import search.LayoutIds;

public final class SearchSheetBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final EditTextLayout searchLayout;
    @NonNull
    public final RecyclerView resultsList;

    private SearchSheetBinding(@NonNull BottomSheetView rootView,
            @NonNull EditText searchInput,
            @NonNull EditTextLayout searchLayout,
            @NonNull RecyclerView resultsList) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.resultsList = resultsList;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards, so the view passed to bind is the layout root
        // and not the parent.
        View root = inflater.inflate(LayoutIds.searchSheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSheetBinding bind(@NonNull View rootView) {
        // The input and its layout are looked up separately from the root, because
        // findChildViewById searches the whole subtree. id is reassigned before each lookup, so a
        // missing searchLayout leaves id at IdResources.searchLayout for the message.
        int id = IdResources.searchInput;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput != null) {
            id = IdResources.searchLayout;
            EditTextLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout != null) {
                id = IdResources.resultsList;
                RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
                if (resultsList != null) {
                    // The root cast runs only when all three lookups succeed; a root that is not a
                    // BottomSheetView throws ClassCastException here.
                    SearchSheetBinding bound = new SearchSheetBinding((BottomSheetView) rootView, searchInput,
                            searchLayout, resultsList);
                    return bound;
                }

            }

        }
        // Reached only through a failed lookup, with id still set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
