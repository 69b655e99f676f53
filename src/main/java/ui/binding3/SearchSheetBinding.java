/*
 * Inflates or wraps a bottom sheet that holds a text field, its wrapping layout and a recycler
 * list, and exposes them as final fields. Both inflate overloads create the sheet detached and
 * then call bind. bind resolves the three IDs in order, throws a NullPointerException naming the
 * first one absent, and casts the root to the bottom sheet type only when building the binding.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

/**
 * Binding wrapper for a bottom sheet containing an input field and a list view.
 */
public final class SearchSheetBinding implements ViewBinding {
    /**
     * Private sheet root, returned through getRoot with its concrete type.
     */
    @NonNull
    private final BottomSheetView root;
    @NonNull
    public final EditText input;
    @NonNull
    public final EditTextLayout inputLayout;
    @NonNull
    public final RecyclerView resultsList;

    /**
     * Shortcut with no parent: the sheet is returned unattached with no parent-derived layout
     * params.
     */
    @NonNull
    public static SearchSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSheetBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false, so the sheet itself is returned even when a parent is passed.
        View root = inflater.inflate(ItemLayouts.searchSheet, parent, false);
        if (attachToParent) {
            // A non-null parent is required here; the sheet is added only after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    private SearchSheetBinding(@NonNull BottomSheetView root,
                               @NonNull EditText input,
                               @NonNull EditTextLayout inputLayout,
                               @NonNull RecyclerView resultsList) {
        this.root = root;
        this.input = input;
        this.inputLayout = inputLayout;
        this.resultsList = resultsList;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static SearchSheetBinding bind(@NonNull View rootView) {
        // Checked in order text field, wrapping layout, list; a failure on the text field skips
        // the other two.
        int id = ViewIds.searchInput;
        EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.searchInputLayout;
        EditTextLayout inputLayout = (EditTextLayout) ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.resultsList;
        // The list must be a RecyclerView under this ID, or the cast throws.
        RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (resultsList == null) {
            throw missing(rootView, id);
        }

        // The root cast happens after the lookups, so a missing child is reported before a wrong
        // root type.
        return new SearchSheetBinding((BottomSheetView) rootView, input, inputLayout, resultsList);
    }

    /**
     * Returned so the caller throws it; getResourceName gives the message a readable ID.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
