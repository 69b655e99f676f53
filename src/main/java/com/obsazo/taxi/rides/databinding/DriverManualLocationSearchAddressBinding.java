/*
 * Wraps a ConstraintLayout screen that contains a bottom sheet, a choose-on-map view, a
 * RecyclerView and a search field. inflate creates the tree and forwards it to bind. bind finds
 * the four descendants in order and builds the instance through the private constructor only once
 * all of them are present.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/driver_manual_location_search_address.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverManualLocationSearchAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * BottomSheetView is a child here, found by bottom_sheet, while getRoot returns the enclosing
     * ConstraintLayout.
     */
    @NonNull
    public final BottomSheetView bottomSheet;

    /**
     * Typed as View, so any view class under cl_choose_on_map satisfies bind.
     */
    @NonNull
    public final View clChooseOnMap;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchField;

    private DriverManualLocationSearchAddressBinding(@NonNull ConstraintLayout rootView, @NonNull BottomSheetView bottomSheet, @NonNull View clChooseOnMap, @NonNull RecyclerView recyclerView, @NonNull EditText searchField) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.clChooseOnMap = clChooseOnMap;
        this.recyclerView = recyclerView;
        this.searchField = searchField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverManualLocationSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverManualLocationSearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; with attachToParent true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.driver_manual_location_search_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverManualLocationSearchAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // bottom_sheet is checked first, then cl_choose_on_map, recycler_view and
            // search_field; id tracks the current one, so the error names the first absent view. A
            // child of a different type than its variable fails with ClassCastException at its
            // lookup line.
            BottomSheetView bottomSheet = ViewBindings.findChildViewById(rootView, id = R.id.bottom_sheet);
            if (bottomSheet == null) {
                break missingId;
            }

            View clChooseOnMap = ViewBindings.findChildViewById(rootView, id = R.id.cl_choose_on_map);
            if (clChooseOnMap == null) {
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            EditText searchField = ViewBindings.findChildViewById(rootView, id = R.id.search_field);
            if (searchField == null) {
                break missingId;
            }

            // All four children were found; the root cast still requires a ConstraintLayout root.
            return new DriverManualLocationSearchAddressBinding((ConstraintLayout) rootView, bottomSheet, clChooseOnMap, recyclerView, searchField);
        }
        // On a break, getResourceName converts id to its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
